package com.ixletor.vstb7.player.model

/**
 * Whether the player is buffering.
 */
enum class BufferingState {
    ACTIVE,
    INACTIVE
}
