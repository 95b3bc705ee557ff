/*
 * Fluent builder that collects ad cue point fields through chained setters and copies them into a
 * BrightcoveAdCuePoint on build(). Each setter returns the same builder instance.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

/*
 * A builder class for an ad cue point
 *
 */
class BrightcoveAdCuePointBuilder {

    private var id: String? = null
    /**
     * Duration and start offset stay -1.0 unless set, so build() can yield a cue point with those
     * times.
     */
    private var durationMs: Double = -1.0
    private var startTimeOffsetMs: Double = -1.0
    private var isSkippable: Boolean? = null
    /**
     * Unlike the data class, whose default here is -1.0, an unset skip offset is passed on as
     * null.
     */
    private var skipOffsetMs: Double? = null
    private var companionAd: WebCompanionAd? = null

    fun id(id: String): BrightcoveAdCuePointBuilder {
        this.id = id
        return this
    }

    fun duration(durationMs: Double): BrightcoveAdCuePointBuilder {
        this.durationMs = durationMs
        return this
    }

    fun startTimeOffset(startTimeOffsetMs: Double): BrightcoveAdCuePointBuilder {
        this.startTimeOffsetMs = startTimeOffsetMs
        return this
    }

    fun isSkippable(isSkippable: Boolean): BrightcoveAdCuePointBuilder {
        this.isSkippable = isSkippable
        return this
    }

    fun skipOffset(skipOffsetMs: Double): BrightcoveAdCuePointBuilder {
        this.skipOffsetMs = skipOffsetMs
        return this
    }

    fun companionAd(companionAd: WebCompanionAd): BrightcoveAdCuePointBuilder {
        this.companionAd = companionAd
        return this
    }

    /**
     * This can be called repeatedly, and each call makes a new cue point from the current values.
     */
    fun build(): BrightcoveAdCuePoint {
        return BrightcoveAdCuePoint(
            id = id,
            durationMs = durationMs,
            startTimeOffsetMs = startTimeOffsetMs,
            isSkippable = isSkippable,
            skipOffsetMs = skipOffsetMs,
            companionAd = companionAd)
    }
}
