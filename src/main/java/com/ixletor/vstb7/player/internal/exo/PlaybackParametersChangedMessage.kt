/*
 * Builds log text for a speed or pitch change, using the string form of PlaybackParameters itself.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.PlaybackParameters

internal class PlaybackParametersChangedMessage(private val playbackParameters: PlaybackParameters) :
    () -> String {

    override fun invoke() = "Playback Parameters were Changed: $playbackParameters"
}
