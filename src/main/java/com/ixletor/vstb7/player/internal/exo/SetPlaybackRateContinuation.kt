/*
 * Captures the player and playback parameters in a suspend block. Nothing changes until a
 * coroutine runs that block, which then applies the parameters to the player.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters

import kotlinx.coroutines.CoroutineScope

internal fun setPlaybackRateContinuation(
    player: ExoPlayer,
    newPlaybackRate: PlaybackParameters
): suspend CoroutineScope.() -> Unit = {
    player.setPlaybackParameters(newPlaybackRate)
}
