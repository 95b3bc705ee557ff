/*
 * Reports video size to a listener, and substitutes a default VideoSize() when the value is null
 * or of another type.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.VideoSize

internal class VideoSizeNotifier(private val videoSize: Any?): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onVideoSizeChanged((videoSize as? VideoSize) ?: VideoSize())
    }
}
