package com.ixletor.vstb7.player.model

/**
 * The DRM scheme protecting a stream.
 */
enum class DRMScheme {
    NONE,
    WIDEVINE,
    PLAYREADY,
    CLEARKEY
}
