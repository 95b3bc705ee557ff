package com.ixletor.vstb7.cache

import android.content.Context
import com.ixletor.vstb7.cache.internal.CompositeImageCache

/**
 * A cache of images (decoded bitmaps or encoded JPEG bytes) kept in memory or on disk, by URL.
 */
interface ImageCache {

    /** Adds one image under [imageUrl]; true when it was (or is being) stored. */
    fun addImage(imageUrl: String, cacheStrategy: CacheStrategy): Boolean

    /** Adds several images (URL, strategy) at once. */
    fun addImageBatch(cacheStrategies: List<Pair<String, CacheStrategy>>)

    /** The cached image ([android.graphics.Bitmap] or [ByteArray] by type), or null. */
    fun getImage(imageRetrieveInfo: ImageRetrieveInfo): Any?

    /** Empties the memory cache, and the disk cache too when [shouldDeleteFromDiskOnExit]. */
    fun removeAll(shouldDeleteFromDiskOnExit: Boolean?)

    /**
     * Percentages of the VM heap and of the disk cache quota the cache may use (null: its default).
     */
    class Config(val vmMemoryUsage: Int? = null, val diskSpaceUsage: Int? = null)

    enum class CacheUsagePolicy { MEMORY, DISK }

    enum class ImageType { BITMAP, JPEG }

    object Factory {
        @JvmStatic
        fun createImageCache(applicationContext: Context, config: Config): ImageCache =
            CompositeImageCache(applicationContext, config)
    }
}
