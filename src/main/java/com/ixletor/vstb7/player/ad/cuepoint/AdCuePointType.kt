package com.ixletor.vstb7.player.ad.cuepoint

/**
 * A point in the content where an ad (or promo) plays: the members its implementations
 * (Promo, BrightcoveAdCuePoint, IMAAdCuePoint) override and AdCuePoint.kt's extensions read.
 */
interface AdCuePoint {
    val id: String?
    val durationMs: Double
    val startTimeOffsetMs: Double
    val isSkippable: Boolean?
    val skipOffsetMs: Double?
}
