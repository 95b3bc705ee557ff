package com.ixletor.vstb7.cache

/**
 * Which cached image to read: its URL, the form wanted and the cache to read from.
 */
class ImageRetrieveInfo(
    val imageUrl: String,
    val imageType: ImageCache.ImageType,
    val cacheUsagePolicy: ImageCache.CacheUsagePolicy
)
