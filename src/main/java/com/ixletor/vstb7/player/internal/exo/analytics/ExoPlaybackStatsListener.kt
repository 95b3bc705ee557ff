/*
 * Receives playback statistics from ExoPlayer's PlaybackStatsListener and folds each report into a
 * running total. It logs a few timing figures from the newest report and passes the running total
 * to the adapter. The adapter is held only weakly, so once it is collected, reports are still
 * merged and logged but not delivered.
 */
package com.ixletor.vstb7.player.internal.exo.analytics

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

import java.lang.ref.WeakReference

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.PlaybackStats
import com.google.android.exoplayer2.analytics.PlaybackStatsListener

internal class ExoPlaybackStatsListener(
    exoPlayerAdapter: ExoPlayerAdapter,
    private val exoLogger: Logger
) : PlaybackStatsListener.Callback {
    private val exoAdapterWeakRef = WeakReference(exoPlayerAdapter)
    /**
     * Starting from EMPTY means the first merge yields just the first report's figures.
     */
    private var combinedPlaybackStats = PlaybackStats.EMPTY

    private fun getRelevantStreamInformationAsString(playbackStats : PlaybackStats) : String {
        return StringBuilder()
            .appendLine("Total play time = ${playbackStats.totalPlayTimeMs}")
            .appendLine("Total paused time = ${playbackStats.totalPausedTimeMs}")
            .appendLine("Total wait time = ${playbackStats.totalWaitTimeMs}")
            .appendLine("Total rebuffer time = ${playbackStats.totalRebufferTimeMs}")
            .appendLine("Total seek time = ${playbackStats.totalSeekTimeMs}")
            .toString()
    }

    override fun onPlaybackStatsReady(eventTime: AnalyticsListener.EventTime, playbackStats: PlaybackStats) {
        combinedPlaybackStats = PlaybackStats.merge(playbackStats, combinedPlaybackStats)
        // The log shows only the newest report, while the adapter below receives the accumulated
        // totals.
        exoLogger.info { "Current playback stats: ${getRelevantStreamInformationAsString(playbackStats)}" }
        exoAdapterWeakRef.get()?.handlePlaybackStatsReady(combinedPlaybackStats)
    }
}
