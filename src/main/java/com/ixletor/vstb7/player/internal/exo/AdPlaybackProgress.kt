package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about current ad playback progress
 *
 * @property adType the type of the ad being played
 * @property adBreakIndex the ad break index at which the ad plays
 * @property adIndex the index of the ad break containing the ad
 * @property duration the duration of the currently playing ad
 */
internal class AdPlaybackProgress(val adType: String?, val adBreakIndex: Int, val adIndex: Int, val duration: Long) : () -> String {
    /**
     * A null adType prints as "null". The indices and duration print as raw numbers, and the
     * duration is not converted to any unit.
     */
    override operator fun invoke() = "Currently playing $adType ad at ad break index $adBreakIndex in ad break with index $adIndex with duration $duration"
}
