package com.ixletor.vstb7.player.model

/**
 * The playback state of a player.
 */
enum class PlaybackState {
    IDLE,
    LOADING,
    LOADED,
    STARTED,
    PAUSED,
    STOPPING
}
