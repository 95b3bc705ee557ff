package com.ixletor.vstb7.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager

import com.ixletor.vstb7.internal.FoundationInternals

import java.io.File

/**
 * computeDiskCacheDir
 * This allows you to identify a slice of the system's disk space for your application's cache. 
 * The external cache directory is used unless external storage is not mounted and removable,
 * in which case the internal cache directory is used. The directory is created if missing.
 * 
 * @param applicationContext The application context to provide a path to the disk space.
 * @param directory The string uniquely identifying the directory to place the cache in.
 */
@Suppress("unused")
internal fun computeDiskCacheDir(applicationContext: Context, directory: String): File {
    
    // External storage is chosen when it is mounted, or when it is not removable. Otherwise the
    // internal cache directory is used.
    val path: String? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
        applicationContext.externalCacheDir?.path
    } else {
        applicationContext.cacheDir.path
    }
    // mkdirs also creates missing parent directories. An existing directory is left as it is.
    return File(path + File.separator + directory).apply { this.mkdirs() }
}


/**
 * getCacheQuota
 *
 * This allows you to identify the Cache Quota for the file location.
 * Returns null if the quota could not be read.
 *
 * @param applicationContext The application context to provide a path to the disk space.
 * @param diskCacheDir The cache directory whose quota is read.
 */
@Suppress("unused")
internal fun getCacheQuota(applicationContext: Context, diskCacheDir: File): Long? =
    try {
        // From API 26 the system cache quota for the volume is used. Older versions report the
        // free space on that volume instead.
        val cacheQuota = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageManager = applicationContext.getSystemService(StorageManager::class.java)!!
            val uuid = storageManager.getUuidForPath(diskCacheDir)

            storageManager.getCacheQuotaBytes(uuid)
        } else {
            val stat = StatFs(diskCacheDir.path)
            // For example, 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes.
            stat.availableBlocksLong * stat.blockSizeLong
        }.also { FoundationInternals.getLogger().trace { "Cache Quota: $it" } }

        cacheQuota
    } catch (ex: Exception) {
        // Any failure, such as a path with no known volume, is logged at trace level and turns
        // into null rather than propagating.
        FoundationInternals.getLogger().trace { ex.toString() }
        null
    }
