package com.ixletor.vstb7.player.ad

/**
 * Maps an ad break's content time offset to its position: 0 is a pre-roll, -1 a post-roll and
 * any other offset a mid-roll.
 */
fun Double.contentTimeToAdContentTimePosition(): AdContentTimePosition =
    when (this) {
        0.0 -> AdContentTimePosition.PREROLL
        -1.0 -> AdContentTimePosition.POSTROLL
        else -> AdContentTimePosition.MIDROLL
    }
