package com.ixletor.vstb7.player.info.playback

/**
 * Information about the last completed media load.
 */
data class NetworkInformation(
    val bandwidthEstimate: Long = -1L,
    val observedBandwidth: Int = -1,
    val bytesLoaded: Long = -1L,
    val loadDurationMs: Long = -1L,
    val elapsedRealtimeMs: Long = -1L,
    val mediaStartTimeMs: Long = -1L,
    val dataType: String = "UNKNOWN",
    val trackType: String = "UNKNOWN",
    val dataSpec: String = "",
    val formatId: String = "UNKNOWN",
    val formatBitrate: Int = -1,
    val formatAverageBitrate: Int = -1,
    val formatPeakBitrate: Int = -1,
    val formatInformation: String = "",
    val audioSampleRate: Int = -1,
    val audioChannelCount: Int = -1,
)
