/*
 * Supplies the fixed log text for a start whose reason is remote.
 */
package com.ixletor.vstb7.player.internal.exo

internal object RemotePlaybackStartedMessage : () -> String {

    override fun invoke() = "playback started on remote device"
}
