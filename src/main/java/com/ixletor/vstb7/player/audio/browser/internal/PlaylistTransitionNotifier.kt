/*
 * Reports playlist item transitions to listeners.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.Player

internal class PlaylistTransitionNotifier(private val transitionInfo: Any?): (Player.Listener) -> Unit {
    /**
     * When transitionInfo is null or not a MediaPlaylistItemTransitionInfo, the listener is not
     * called at all.
     */
    override fun invoke(listener: Player.Listener) {
        (transitionInfo as? MediaPlaylistItemTransitionInfo)?.apply {
            listener.onMediaPlaylistItemTransition(this)
        }
    }
}
