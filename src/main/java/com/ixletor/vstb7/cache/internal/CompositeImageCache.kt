/*
 * Routes image writes and reads to one of two separately sized caches, an in-memory cache and a
 * disk cache, based on the cache usage policy carried by each request. On writes, the runtime type
 * of the payload also decides the call: a BitmapInfo goes to the bitmap method and a ByteArray
 * goes to the JPEG method. On reads, the requested image type makes that choice. Both caches are
 * built once, in the constructor, from the given config. Clearing always empties the memory cache,
 * but the disk cache is emptied only on request.
 */
package com.ixletor.vstb7.cache.internal

import android.content.Context
import com.ixletor.vstb7.cache.BitmapInfo
import com.ixletor.vstb7.cache.CacheStrategy
import com.ixletor.vstb7.cache.ImageCache
import com.ixletor.vstb7.cache.ImageRetrieveInfo
import com.ixletor.vstb7.internal.FoundationInternals

/**
 * This class implements ImageCache interface and serves as the composite of [InMemoryImageCache] and [DiskImageCache]. The cache usage
 * policy of each request decides whether the memory based or the disk based cache is used.
 */

class CompositeImageCache(applicationContext: Context, cacheConfig: ImageCache.Config) : ImageCache {

    /**
     * Sized by cacheConfig.vmMemoryUsage; only requests whose policy is MEMORY read from or write
     * to this cache.
     */
    private val inMemoryCache = InMemoryImageCache(cacheConfig.vmMemoryUsage)

    /**
     * Needs the application context and is sized by cacheConfig.diskSpaceUsage; only DISK-policy
     * requests reach it.
     */
    private val diskCache = DiskImageCache(applicationContext, cacheConfig.diskSpaceUsage)


    companion object {
        const val BT_KB_CONVERSION_FACTOR = 1024
        const val BT_MB_CONVERSION_FACTOR = BT_KB_CONVERSION_FACTOR * 1024
    }

    override fun addImage(imageUrl: String, cacheStrategy: CacheStrategy): Boolean {

        // Starts as false, so a payload that is neither BitmapInfo nor ByteArray is returned as a
        // failure without touching either cache. Example: a ByteArray with policy DISK goes to
        // diskCache.addJPEGImage, and that call's result is returned.
        var imageAdded = false
        if (cacheStrategy.image is BitmapInfo) {
            imageAdded = when (cacheStrategy.cacheUsagePolicy) {
                ImageCache.CacheUsagePolicy.MEMORY -> inMemoryCache.addBitmapImage(imageUrl, cacheStrategy.image as BitmapInfo)
                ImageCache.CacheUsagePolicy.DISK -> diskCache.addBitmapImage(imageUrl, cacheStrategy.image as BitmapInfo)
            }
        } else if (cacheStrategy.image is ByteArray) {
            imageAdded = when (cacheStrategy.cacheUsagePolicy) {
                ImageCache.CacheUsagePolicy.MEMORY -> inMemoryCache.addJPEGImage(imageUrl, cacheStrategy.image as ByteArray)
                ImageCache.CacheUsagePolicy.DISK -> diskCache.addJPEGImage(imageUrl, cacheStrategy.image as ByteArray)
            }
        } else {
            FoundationInternals.logger.warn { "Invalid image type, cannot add to cache" }
        }
        // This runs for every outcome, so an unsupported payload type logs two warnings: the type
        // warning and the not-added warning.
        if (imageAdded) {
            FoundationInternals.logger.trace { "Image $imageUrl added to cache" }
        } else {
            FoundationInternals.logger.warn { "Image $imageUrl not added to cache" }
        }

        return imageAdded

    }

    /**
     * Uses the same routing as addImage for each (url, strategy) pair, but each cache's result is
     * not kept and success or failure is not logged per item; an empty list does nothing.
     */
    override fun addImageBatch(cacheStrategies: List<Pair<String, CacheStrategy>>) {
        cacheStrategies.forEach {
            if (it.second.image is BitmapInfo) {
                when (it.second.cacheUsagePolicy) {
                    ImageCache.CacheUsagePolicy.MEMORY -> inMemoryCache.addBitmapImage(it.first, it.second.image as BitmapInfo)
                    ImageCache.CacheUsagePolicy.DISK -> diskCache.addBitmapImage(it.first, it.second.image as BitmapInfo)
                }
            } else if (it.second.image is ByteArray) {
                when (it.second.cacheUsagePolicy) {
                    ImageCache.CacheUsagePolicy.MEMORY -> inMemoryCache.addJPEGImage(it.first, it.second.image as ByteArray)
                    ImageCache.CacheUsagePolicy.DISK -> diskCache.addJPEGImage(it.first, it.second.image as ByteArray)
                }
            } else {
                FoundationInternals.logger.warn { "Invalid image type, cannot add to cache" }
            }
        }
    }

    /**
     * Picks the cache from the policy, then the getter from the requested image type. An image
     * stored under one policy is only looked up in that cache, with no fallback to the other. The
     * result is typed Any?, so the caller must cast it to the expected bitmap or JPEG form.
     */
    override fun getImage(imageRetrieveInfo: ImageRetrieveInfo): Any? {
        return when (imageRetrieveInfo.cacheUsagePolicy) {
            ImageCache.CacheUsagePolicy.MEMORY -> {
                when (imageRetrieveInfo.imageType) {
                    ImageCache.ImageType.BITMAP -> inMemoryCache.getBitmapImage(imageRetrieveInfo.imageUrl)
                    ImageCache.ImageType.JPEG -> inMemoryCache.getJPEGImage(imageRetrieveInfo.imageUrl)
                }
            }
            ImageCache.CacheUsagePolicy.DISK -> {

                when (imageRetrieveInfo.imageType) {
                    ImageCache.ImageType.BITMAP -> diskCache.getBitmapImage(imageRetrieveInfo.imageUrl)
                    ImageCache.ImageType.JPEG -> diskCache.getJPEGImage(imageRetrieveInfo.imageUrl)
                }
            }
        }
    }

    /**
     * Only an explicit true also clears the disk cache; both null and false leave disk entries in
     * place.
     */
    override fun removeAll(shouldDeleteFromDiskOnExit: Boolean?) {
        inMemoryCache.removeAll()
        if (shouldDeleteFromDiskOnExit == true) {
            diskCache.removeAll()
            FoundationInternals.logger.trace { "Cleared both memory and disk cache." }
        } else {
            FoundationInternals.logger.trace { "Cleared only memory cache." }
        }
    }
}
