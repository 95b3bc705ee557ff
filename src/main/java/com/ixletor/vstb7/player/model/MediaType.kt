package com.ixletor.vstb7.player.model

/**
 * The kind of stream the player loads.
 */
enum class MediaType {
    DASH,
    HLS,
    SMOOTH_STREAMING,
    OTHER
}
