/*
 * Reports each stream's total play time counted from the last live program start:
 * getUpdatedStreamInfo records the incoming total, and onStreamTimelineTransition turns the most
 * recent recorded total into the baseline.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.ad.cuepoint.defaultLogger
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.info.playback.StreamInformation

internal class PlaybackSessionStats {

    private var totalPlayTimeMs: Long? = 0L
    private var totalWatchedDurationOnProgramTransitionMs: Long = 0

    fun getUpdatedStreamInfo(streamInformation: StreamInformation?): StreamInformation? {
        totalPlayTimeMs = streamInformation?.totalPlayTimeMs
        // A total of 120000 with a baseline of 90000 gives 30000, and a null total gives 0.
        val totalPlayTimeSinceTransition = totalPlayTimeMs?.let { it - totalWatchedDurationOnProgramTransitionMs } ?: 0L

        return streamInformation?.copy(
            totalPlayTimeMs = totalPlayTimeSinceTransition
        )
    }

    fun onStreamTimelineTransition(streamTimelineEvent: StreamTimelineEvent, metadata: StreamTimelineMetadata?) {
        // Remember the play time reached at the program transition so later totals count from there
        if (metadata !=  null && streamTimelineEvent == StreamTimelineEvent.LIVE_PROGRAM_START) {
            // With no total seen yet, the baseline is zero, so later totals pass through
            // unchanged.
            totalWatchedDurationOnProgramTransitionMs = totalPlayTimeMs ?: 0L
            defaultLogger.info { "StreamInformation: LIVE_PROGRAM_START " }

        }
    }
}
