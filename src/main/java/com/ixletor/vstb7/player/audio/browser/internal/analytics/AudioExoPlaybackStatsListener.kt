package com.ixletor.vstb7.player.audio.browser.internal.analytics

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService
import java.lang.ref.WeakReference
import nm.b_2
import nm.w3_2
import nm.x3_2

// An internal class which receives PlaybackStats and combines them to use later.
internal class AudioExoPlaybackStatsListener(
    service: AudioBrowserService,
    private val logger: Logger
) : x3_2.a_2 {

    /**
     * Held weakly so this listener does not keep the service alive; once it is collected, stats
     * keep accumulating but are no longer delivered.
     */
    private val audioExoAdapterWeakRef = WeakReference(service)

    private var combinedPlaybackStats: w3_2 = w3_2.O

    override fun onPlaybackStatsReady(eventTime: b_2.a_2, playbackStats: w3_2) {

        // The running result, not playbackStats alone, goes to the service below; the log shows
        // only this latest report.
        combinedPlaybackStats = w3_2.g(playbackStats, combinedPlaybackStats)

        logger.info {
            "Current playback stats: " + getRelevantStreamInformationAsString(playbackStats)
        }
        audioExoAdapterWeakRef.get()?.handlePlaybackStatsReady(combinedPlaybackStats)
    }

    private fun getRelevantStreamInformationAsString(playbackStats: w3_2): String {
        return "Total play time = ${playbackStats.c()}\n" +
                "Total paused time = ${playbackStats.b()}\n" +
                "Total wait time = ${playbackStats.f()}\n" +
                "Total rebuffer time = ${playbackStats.d()}\n" +
                "Total seek time = ${playbackStats.e()}\n"
    }

}
