package com.ixletor.vstb7.player.offline.model

/**
 * What remains of an offline licence, in seconds.
 */
data class LicenseInfo(
    val licenseDurationRemainingSec: Long,
    val playbackDurationRemainingSec: Long
)
