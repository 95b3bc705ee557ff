/*
 * Keeps image data as files in a thumbnails cache directory, under a size budget in KB that is
 * worked out once at construction from the platform cache quota and an optional usage percentage.
 * Each URL is hashed into a hex key that starts the file name, and lookups scan the directory for
 * a name containing that key. The add methods compare the budget with the summed sizes of the
 * files already present, create the file at once, and then write its bytes on a background IO
 * coroutine. They can therefore return true before the data is on disk.
 */
package com.ixletor.vstb7.cache.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixletor.vstb7.cache.BitmapInfo
import com.ixletor.vstb7.internal.FoundationInternals.getLogger
import com.ixletor.vstb7.util.computeDiskCacheDir
import com.ixletor.vstb7.util.getCacheQuota
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DiskImageCache(private val applicationContext: Context, private val diskSpaceUsage: Int?) {

    /**
     * Receives exceptions thrown inside the launched write coroutines, such as an IOException from
     * opening or writing the file, and only logs them; by then the add method has already returned
     * true.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        getLogger().error { "Error occurred in DiskImageCache: $exception " +
                "Please check if you have the necessary permissions to read/write into the disk storage." }
    }

    /**
     * SupervisorJob stops one failed write from cancelling the scope and the other pending writes;
     * Dispatchers.IO runs the blocking file output off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + errorHandler)

    private lateinit var diskCacheDir: File

    /**
     * Assigned only when a cache quota is returned; reading it before assignment throws
     * IllegalStateException, which hasFreeSpace treats as no free space.
     */
    private var initialCacheSizeKB by Delegates.notNull<Int>()

    fun addBitmapImage(imageUrl: String, bitmapInfo: BitmapInfo):Boolean{
        var result = false
        try {
            val key = generateCacheKey(imageUrl)
            // Size comes from the uncompressed pixel byte count in whole KB, not from the
            // compressed file size; anything under 1024 bytes counts as 0.
            val size = bitmapInfo.bitmap.byteCount / 1024
            if (hasFreeSpace(size.toLong())) {
                // createTempFile names the file key plus random digits plus ".tmp", so lookups
                // match with contains rather than equality; unlike addJPEGImage, no existing entry
                // for the key is checked first.
                val imageFile = File.createTempFile(key, null, diskCacheDir)
                coroutineScope.launch {
                    FileOutputStream(imageFile).use {
                        bitmapInfo.bitmap.compress(
                            bitmapInfo.compressFormat,
                            bitmapInfo.quality,
                            it
                        )
                        it.flush()
                    }
                }
                // True means the write was scheduled, not that it finished.
                result = true
            } else {
                getLogger().trace { "Not enough space to cache an image with URL: $imageUrl" }
            }
        } catch (exception: IOException) {
            getLogger().trace { exception.toString() }
        }
        return result
    }

    fun addJPEGImage(imageUrl: String, image:ByteArray):Boolean {
        var result = false
        try {
            val key = generateCacheKey(imageUrl)
            val size = image.size / 1024
            if (hasFreeSpace(size.toLong())) {
                // listFiles returns null when the directory is missing or unreadable, and then the
                // duplicate check is skipped; otherwise an existing match returns true without
                // writing a second file.
                val files = diskCacheDir.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.name.contains(key)) {
                            getLogger().trace { "Image $imageUrl already in cache" }
                            return true
                        }
                    }
                }
                val imageFile = File.createTempFile(key, null, diskCacheDir)
                coroutineScope.launch {
                    FileOutputStream(imageFile).use {
                        it.write(image)
                        it.flush()
                    }
                }
                result = true
            } else {
                getLogger().error { "Not enough space to cache an image with URL: $imageUrl" }
            }
        } catch (exception: IOException) {
            getLogger().trace { exception.toString() }
        }
        return result
    }

    fun getBitmapImage(imageUrl: String):Bitmap?{
        val key = generateCacheKey(imageUrl)
        try{
            val files = diskCacheDir.listFiles()
            if (files != null) {
                val bitmap = if (files.isNotEmpty()) {
                    // When several files match, the first in listing order wins, and
                    // File.listFiles guarantees no order; decodeStream yields null for undecodable
                    // data, which falls through to the miss log below.
                    files.firstOrNull { it.name.contains(key) }
                        ?.let { file -> FileInputStream(file).use { BitmapFactory.decodeStream(it) } }
                        ?: run {
                            getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
                            null
                        }
                }else{
                    getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
                    null
                }
                if (bitmap != null){
                    return bitmap
                }
            }
            getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
        }catch(exception: IOException){
            getLogger().trace { exception.toString() }
        }
        return null
    }

    fun getJPEGImage(imageUrl: String): ByteArray? {
        val key = generateCacheKey(imageUrl)
        try {
            val files = diskCacheDir.listFiles()
            if (files != null) {
                val bytes = if (files.isNotEmpty()) {
                    // readBytes loads the whole file into memory on the caller's thread.
                    files.firstOrNull { it.name.contains(key) }
                        ?.readBytes()
                        ?: run {
                            getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
                            null
                        }
                } else {
                    getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
                    null
                }
                if (bytes != null) {
                    return bytes
                }
            }
            getLogger().trace { "No Image corresponding to $imageUrl found in the cache" }
        } catch (exception: IOException) {
            getLogger().trace { exception.toString() }
        }
        return null
    }

    fun removeAll(){
        // deleteRecursively removes the directory itself as well as its contents, and returns
        // false if any entry could not be deleted, which can leave some files already gone.
        if (diskCacheDir.deleteRecursively()){
            getLogger().trace { "Cleared all thumbnails from disk cache" }
            return
        }
        getLogger().error { "Unable to clear all thumbnails from disk cache." }
    }


    private fun generateCacheKey(imageUrl: String): String{
        // The digest bytes are read as a positive number (signum 1) and printed in hex, so leading
        // zero digits are dropped and a key can be shorter than 32 characters; the same URL always
        // gives the same key.
        return BigInteger(1, MessageDigest.getInstance(Config.GENERATE_CACHE_KEY_ALGORITHM).digest(imageUrl.toByteArray())).toString(Config.RADIX)
    }

    @SuppressLint("NewApi")
    private fun hasFreeSpace(requiredStorageSpaceKB: Long): Boolean {

        var result = false

        try{
            var diskCacheSize: Long = 0

            // Get disk cache size
            val files = diskCacheDir.listFiles()
            // Only direct children of the directory are summed.
            if (files != null) {
                for (file in files){
                    val size = file.length()
                    getLogger().trace { "File size in bytes: $size" }
                    diskCacheSize += size
                }
            }

            // Compare the remaining cache budget with the required storage space
            if((initialCacheSizeKB - (diskCacheSize/1024)) >= requiredStorageSpaceKB){
              result = true
            }

        }catch(exception: IOException){
            getLogger().trace { exception.toString() }
        }catch(exception: IllegalStateException){
            getLogger().trace { exception.toString() }
        }
        return result
    }

    private fun initializeDiskCache(){
        diskCacheDir = computeDiskCacheDir(applicationContext, Config.DISK_CACHE_THUMBNAIL_SUBDIR)
        // The quota is treated as bytes and converted to whole KB below.
        val cacheQuotaValue = getCacheQuota(applicationContext, diskCacheDir)
        if (cacheQuotaValue != null){
            val cacheSpaceKB = (cacheQuotaValue/1024).toInt()
            val halfSpaceKB = (cacheSpaceKB / 2)
            // Percentage of the cache quota to use; half of it when unset or not positive.
            val usage = diskSpaceUsage?.let { usage->
                if (usage > 0) 
                    // Example: a 104857600-byte quota gives 102400 KB; usage 10 gives 100/10 = 10
                    // and a budget of 10240 KB, while usage 3 gives 100/3 = 33 and 3103 KB,
                    // because both divisions are integer.
                    cacheSpaceKB / (Config.MAX_DISK_SPACE_USAGE_FACTOR/usage)
                else
                    halfSpaceKB
            } ?: halfSpaceKB
            // With a null quota this line is skipped and the delegate stays unset.
            initialCacheSizeKB = usage
            getLogger().trace { "Initial Disk Cache Size (KB): $initialCacheSizeKB" }
        } else{
            getLogger().trace { "Failed to initialize DiskImageCache" }
        }
    }

    /**
     * Runs after the property initializers declared above it, in declaration order, so the notNull
     * delegate already exists when initializeDiskCache assigns it; moving this block above those
     * declarations would break that.
     */
    init{
        initializeDiskCache()
    }

    class Config{
        companion object{

            // The subdirectory to store thumbnails.
            const val DISK_CACHE_THUMBNAIL_SUBDIR = "thumbnails"

            // The algorithm to use for the generation of the cache key.
            const val GENERATE_CACHE_KEY_ALGORITHM = "MD5"

            // The radix used to encode the cache key.
            const val RADIX = 16

            // The default percentage of the available disk space to be used for the cache.
            const val DEFAULT_DISK_SPACE_USAGE = 2

            /**
             * Treated as 100 percent: dividing it by diskSpaceUsage gives the divisor that turns
             * the quota into the budget.
             */
            const val MAX_DISK_SPACE_USAGE_FACTOR: Int = 100
        }
    }

}
