/*
 * Returns a coroutine block that sets the player's volume to the captured value when a scope runs
 * it later.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.ExoPlayer

import kotlinx.coroutines.CoroutineScope

internal fun setAudioVolumeContinuation(
    player: ExoPlayer,
    volume: Float
): suspend CoroutineScope.() -> Unit = {
    player.setVolume(volume)
}
