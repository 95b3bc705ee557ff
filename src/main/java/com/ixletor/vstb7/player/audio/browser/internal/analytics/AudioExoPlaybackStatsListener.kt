/*
 * Merges each ExoPlayer PlaybackStats report into a running total, logs the timing figures of the
 * report just received, and hands the running total to the AudioBrowserService. The service is
 * held only through a weak reference, so this callback does not keep it in memory.
 */
package com.ixletor.vstb7.player.audio.browser.internal.analytics

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.PlaybackStats
import com.google.android.exoplayer2.analytics.PlaybackStatsListener

// An internal class which receives PlaybackStats and combines them to use later.
internal class AudioExoPlaybackStatsListener(
    service: AudioBrowserService,
    private val logger: Logger
) : PlaybackStatsListener.Callback {

    /**
     * Once the service has been garbage collected, get() returns null and the merged stats are no
     * longer delivered anywhere.
     */
    private val audioExoAdapterWeakRef = WeakReference(service)

    private var combinedPlaybackStats: PlaybackStats = PlaybackStats.EMPTY

    override fun onPlaybackStatsReady(eventTime: AnalyticsListener.EventTime, playbackStats: PlaybackStats) {

        // The total starts as PlaybackStats.EMPTY, so after the first report it equals that
        // report. Each later report is folded into the total built so far.
        combinedPlaybackStats = PlaybackStats.merge(playbackStats, combinedPlaybackStats)

        // The log shows only the report just received, not the combined total.
        logger.info {
            "Current playback stats: " + getRelevantStreamInformationAsString(playbackStats)
        }
        audioExoAdapterWeakRef.get()?.handlePlaybackStatsReady(combinedPlaybackStats)
    }

    private fun getRelevantStreamInformationAsString(playbackStats: PlaybackStats): String {
        return "Total play time = ${playbackStats.totalPlayTimeMs}\n" +
                "Total paused time = ${playbackStats.totalPausedTimeMs}\n" +
                "Total wait time = ${playbackStats.totalWaitTimeMs}\n" +
                "Total rebuffer time = ${playbackStats.totalRebufferTimeMs}\n" +
                "Total seek time = ${playbackStats.totalSeekTimeMs}\n"
    }

}
