package com.ixletor.vstb7.player.audio.browser.internal

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Represents the message describing the given playback state.
 */
internal class PlaybackStateMessage(private val playbackState: PlaybackStateCompat?) : () -> String {

    /**
     * Uses the state's toString; a null state yields "state null".
     */
    override fun invoke() = "state $playbackState"

}
