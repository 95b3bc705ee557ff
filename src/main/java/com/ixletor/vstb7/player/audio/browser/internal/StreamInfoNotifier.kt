/*
 * Sends stream information to an auxiliary listener, then passes the same object to the player's
 * monitor for bit-rate adaptation.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.info.playback.StreamInformation

internal class StreamInfoNotifier(
        private val streamInformation: Any?,
        private val player: CoreAudioPlayer
): (Player.AuxiliaryListener) -> Unit {
    override fun invoke(listener: Player.AuxiliaryListener) {
        // Anything that is not a StreamInformation, including null, becomes a default
        // StreamInformation().
        val streamInfo = (streamInformation?.takeIf {
            it is StreamInformation
        } as StreamInformation?) ?: StreamInformation()
        listener.onStreamInfoChanged(streamInfo)
        // Runs once per listener invocation, and only when the monitor is non-null.
        player.videoFrameProcessingOffsetMonitor?.adaptMaxBitRateOnLowVideoFrameProcessingOffset(streamInfo)
    }
}
