/*
 * Builds the warn-level log text, which includes the string form of the playback exception.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.PlaybackException

internal class PlayerErrorMessage(private val error: PlaybackException) : () -> String {
    override fun invoke() = "Player Error : $error"
}
