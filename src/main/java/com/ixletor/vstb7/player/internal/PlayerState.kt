/*
 * Lists the three states a player reports: playback, buffering and seeking.
 */
package com.ixletor.vstb7.player.internal

internal enum class PlayerState {
    PLAYBACK,
    BUFFERING,
    SEEKING
}
