/*
 * Keeps bitmaps and JPEG bytes in one LRU cache whose limit and entry weights are both counted in
 * KB.
 */
package com.ixletor.vstb7.cache.internal

import android.graphics.Bitmap
import android.util.LruCache
import com.ixletor.vstb7.cache.BitmapInfo
import com.ixletor.vstb7.internal.FoundationInternals.getLogger

/**
 * The memory half of [CompositeImageCache] (mirrors [DiskImageCache]): an LRU cache sized in KB to
 * [vmMemoryUsage] percent of the VM's max heap (DEFAULT_VM_MEMORY_USAGE when unset or not positive).
 */
class InMemoryImageCache(vmMemoryUsage: Int?) {

    private companion object {
        const val DEFAULT_VM_MEMORY_USAGE = 10
        const val MAX_VM_MEMORY_USAGE_FACTOR = 100
    }

    /**
     * Example: a 256 MB heap is 262144 KB; at the default 10 percent that allows 26214 KB. The
     * product is taken as Long so it cannot overflow Int, and the limit is at least 1.
     */
    private val maxSizeKB: Int = run {
        val maxHeapKB = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val usage = vmMemoryUsage?.takeIf { it > 0 } ?: DEFAULT_VM_MEMORY_USAGE
        (maxHeapKB.toLong() * usage / MAX_VM_MEMORY_USAGE_FACTOR).toInt().coerceAtLeast(1)
    }

    private val cache = object : LruCache<String, Any>(maxSizeKB) {
        // Weights are in KB to match maxSizeKB; anything under 1 KB, such as a 500-byte JPEG,
        // counts as 1.
        override fun sizeOf(key: String, value: Any): Int = when (value) {
            is Bitmap -> value.byteCount / 1024
            is ByteArray -> value.size / 1024
            else -> 0
        }.coerceAtLeast(1)
    }

    /**
     * The prefixes let a bitmap and a JPEG of the same URL be kept side by side under separate
     * keys.
     */
    private fun bitmapKey(imageUrl: String) = "bitmap:$imageUrl"

    private fun jpegKey(imageUrl: String) = "jpeg:$imageUrl"

    fun addBitmapImage(imageUrl: String, bitmapInfo: BitmapInfo): Boolean {
        // Reading back reports whether the entry survived the put: an entry larger than the whole
        // cache is evicted at once and gives false.
        cache.put(bitmapKey(imageUrl), bitmapInfo.bitmap)
        return cache.get(bitmapKey(imageUrl)) != null
    }

    fun addJPEGImage(imageUrl: String, image: ByteArray): Boolean {
        cache.put(jpegKey(imageUrl), image)
        return cache.get(jpegKey(imageUrl)) != null
    }

    fun getBitmapImage(imageUrl: String): Bitmap? = cache.get(bitmapKey(imageUrl)) as? Bitmap

    fun getJPEGImage(imageUrl: String): ByteArray? = cache.get(jpegKey(imageUrl)) as? ByteArray

    fun removeAll() {
        cache.evictAll()
        getLogger().trace { "Cleared all thumbnails from memory cache" }
    }
}
