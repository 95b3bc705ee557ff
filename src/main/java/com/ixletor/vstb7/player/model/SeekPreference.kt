package com.ixletor.vstb7.player.model

/**
 * How a seek lands: on the exact position or on the closest sync frame.
 */
enum class SeekPreference {
    EXACT,
    CLOSEST_SYNC
}
