/*
 * Ad playback callbacks, from break and ad start and end to progress, tracking, cue points and raw
 * events; each has an empty body, so implementers override only what they need.
 */
package com.ixletor.vstb7.player.ad

import com.ixletor.vstb7.error.Error

/**
 * Receives ad playback events. Every callback defaults to doing nothing.
 */
interface AdEventListener {
    fun onAdBreakStart(adBreakInfo: AdBreakInfo?) {}
    fun onAdBreakEnd(adBreakInfo: AdBreakInfo?) {}
    fun onAdStart(adInfo: AdInfo) {}
    fun onAdEnd(adInfo: AdInfo) {}
    fun onAdError(error: Error) {}
    fun onAdPlaybackProgress(adProgressInfo: AdProgressInfo) {}
    fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {}
    fun onAdCuePointsAvailable(cuePoints: LongArray) {}
    fun onAdRawEvent(adRawEvent: Any) {}
}
