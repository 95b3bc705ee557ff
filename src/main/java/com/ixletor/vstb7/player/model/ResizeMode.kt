package com.ixletor.vstb7.player.model

/**
 * How the video fills its view.
 */
enum class ResizeMode {
    FIT,
    FILL,
    ZOOM
}
