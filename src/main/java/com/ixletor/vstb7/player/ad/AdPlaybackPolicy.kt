package com.ixletor.vstb7.player.ad

/**
 * The rules applied to ad breaks on seek, interrupt, auto-seek and repeat.
 */
interface AdPlaybackPolicy {
    val fastForwardRule: Int
    val rewindRule: Int
    val interruptRule: Int
    val autoSeekRule: Int
    val repeatRule: Int

    fun setAdPlaybackRules(
        fastForwardRule: Int,
        rewindRule: Int,
        interruptRule: Int,
        autoSeekRule: Int,
        repeatRule: Int
    )
}
