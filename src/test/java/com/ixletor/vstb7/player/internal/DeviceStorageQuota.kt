package com.ixletor.vstb7.player.internal

import android.os.storage.StorageManager
import java.io.File
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's part of the disk caches under Robolectric: its StorageManager answers the cache
 * quota of the app's cache volume (64 MB on the default volume), which Robolectric's own
 * StorageManager cannot (it has no storage service). Tests name it in @Config(shadows = ...).
 */
@Implements(StorageManager::class)
class DeviceStorageQuota {

    @Implementation
    fun getUuidForPath(path: File): UUID = StorageManager.UUID_DEFAULT

    @Implementation
    fun getCacheQuotaBytes(storageUuid: UUID): Long = 64L * 1024 * 1024
}
