package com.ixletor.vstb7.player.model

/**
 * Decoder options applied when the player is built.
 */
data class DecoderConfiguration(
    val releaseDecoderOnBackground: Boolean = false,
    val enableDecoderFallback: Boolean = false
)
