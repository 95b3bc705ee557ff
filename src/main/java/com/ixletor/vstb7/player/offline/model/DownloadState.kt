package com.ixletor.vstb7.player.offline.model

/**
 * Where a download stands.
 */
enum class DownloadState {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    REMOVING,
    STALE
}
