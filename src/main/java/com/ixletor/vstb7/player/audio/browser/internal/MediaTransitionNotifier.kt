/*
 * Delivers a media item transition to a single player listener by raising auxiliary event 211 with
 * the transition info, then refreshing the adapter's media metadata.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.PlayerAdapter

internal class MediaTransitionNotifier(
        private val info: MediaPlaylistItemTransitionInfo,
        private val adapter: AudioControllerAdapter
) : (PlayerAdapter.Listener) -> Unit {
    override operator fun invoke(listener: PlayerAdapter.Listener) {
        listener.onAuxiliaryEvent(211, info)
        // This sits inside invoke, so it runs again for every listener the notifier is applied to.
        adapter.updateMediaMetadataOnMediaTransition(info)
    }
}
