package com.ixletor.vstb7.cache

/**
 * An image to cache ([BitmapInfo] or JPEG [ByteArray]) and where to keep it.
 */
class CacheStrategy(val image: Any, val cacheUsagePolicy: ImageCache.CacheUsagePolicy)
