/*
 * Reports a playlist item transition to a player listener; if data is null or not a
 * MediaPlaylistItemTransitionInfo, the listener is not called at all.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.Player

internal class PlaylistTransitionDispatcher(private val data: Any?) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) {
        (data as? MediaPlaylistItemTransitionInfo)?.let { info -> it.onMediaPlaylistItemTransition(info) }
    }
}
