package com.ixletor.vstb7.player.model

/**
 * The size of the rendered video.
 */
data class VideoSize(
    val width: Int = 0,
    val height: Int = 0,
    val pixelWidthHeightRatio: Float = 1f
)
