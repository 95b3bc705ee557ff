/*
 * Lists the kinds a SweeperCuePointMetadata can give as its type.
 */
package com.ixletor.vstb7.player.triton.model

/**
 Type of sweeper

 */

enum class SweeperType {
    SWEEPER,

    BUMPER,

    PROMO,

    STATION_ID,

    LINER,

    JINGLE
}
