package com.ixletor.vstb7.player.info.playback

/**
 * Whether a decoder runs in software or on hardware.
 */
enum class CodecType {
    UNKNOWN,
    SOFTWARE,
    HARDWARE
}
