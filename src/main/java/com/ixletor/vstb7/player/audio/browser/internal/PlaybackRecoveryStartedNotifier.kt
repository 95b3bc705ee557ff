/*
 * Tells a listener the playback recovery flow started, and hands it the Error captured at
 * construction.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player

private class PlaybackRecoveryStartedNotifier(private val error: Error): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onPlaybackRecoveryFlowStarted(error)
    }
}
