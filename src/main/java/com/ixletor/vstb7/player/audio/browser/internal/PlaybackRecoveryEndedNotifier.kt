/*
 * Stateless singleton that tells a listener the playback recovery flow has ended.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

private object PlaybackRecoveryEndedNotifier: (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onPlaybackRecoveryFlowEnded()
    }
}
