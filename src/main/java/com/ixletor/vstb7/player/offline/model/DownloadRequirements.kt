package com.ixletor.vstb7.player.offline.model

/**
 * Conditions the device must meet for downloads to run.
 */
enum class DownloadRequirements {
    NETWORK,
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING,
    DEVICE_STORAGE_NOT_LOW
}
