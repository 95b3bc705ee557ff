package com.ixletor.vstb7.player.model

/**
 * Whether the player is seeking.
 */
enum class SeekingState {
    ACTIVE,
    INACTIVE
}
