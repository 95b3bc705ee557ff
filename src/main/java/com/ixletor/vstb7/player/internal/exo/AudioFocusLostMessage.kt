/*
 * Supplies the fixed log text used when losing audio focus pauses playback.
 */
package com.ixletor.vstb7.player.internal.exo

internal object AudioFocusLostMessage : () -> String {

    override fun invoke() = "Playback paused because audio focus is lost"
}
