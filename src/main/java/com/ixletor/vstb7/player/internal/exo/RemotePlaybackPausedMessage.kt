/*
 * Supplies the fixed log text for a pause whose reason is remote.
 */
package com.ixletor.vstb7.player.internal.exo

internal object RemotePlaybackPausedMessage : () -> String {

    override fun invoke() = "playback paused on remote device"
}
