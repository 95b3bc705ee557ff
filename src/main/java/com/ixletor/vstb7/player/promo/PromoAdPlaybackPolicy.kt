/*
 * Holds the five promo ad playback rule codes as mutable integers and exposes them through the
 * AdPlaybackPolicy properties. Each getter reads its backing field on every call, so a call to
 * setAdPlaybackRules changes what every later read returns.
 */
package com.ixletor.vstb7.player.promo

import com.ixletor.vstb7.player.ad.AdPlaybackPolicy

internal class PromoAdPlaybackPolicy:AdPlaybackPolicy {

    /**
     * These are the starting codes, which stay in effect until setAdPlaybackRules first runs.
     */
    private var innerFastForwardRule:Int = 100
    private var innerRewindRule:Int = 200
    private var innerInterruptRule:Int = 302
    private var innerAutoSeekRule:Int = 403
    private var innerRepeatRule:Int = 501

    override val fastForwardRule:Int
        get() = innerFastForwardRule

    override val rewindRule:Int
        get() = innerRewindRule

    override val interruptRule:Int
        get() = innerInterruptRule

    override val autoSeekRule:Int
        get() = innerAutoSeekRule

    override val repeatRule:Int
        get() = innerRepeatRule

    /**
     * Replaces all five rules at once, in the order fast forward, rewind, interrupt, auto seek,
     * repeat. No value is checked, so any Int is stored as given.
     */
    override fun setAdPlaybackRules(innerFastForwardRule: Int,
                                    innerRewindRule: Int,
                                    innerInterruptRule: Int,
                                    innerAutoSeekRule: Int,
                                    innerRepeatRule: Int) {

    this.innerFastForwardRule = innerFastForwardRule
    this.innerRewindRule = innerRewindRule
    this.innerInterruptRule = innerInterruptRule
    this.innerAutoSeekRule = innerAutoSeekRule
    this.innerRepeatRule = innerRepeatRule
    }

}
