package com.ixletor.vstb7.player.ad

/**
 * Control over the ads of a player.
 */
interface AdsManager {
    fun discardAdBreak() {}
    fun skipAd() {}
    fun setCuePoints(cuePoints: List<Long>) {}
    fun getCuePoints(): MutableList<Long> = mutableListOf()
}
