package com.ixletor.vstb7.player.model

/**
 * What the player is playing: the main content, an ad or a promo.
 */
enum class PlayerContext {
    MAIN,
    AD,
    PROMO
}
