/*
 * Pairs two trigger flags, bringToForeground and screenSwitch, with an integer value that defaults
 * to 0.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class Cases(
    val bringToForeground : Boolean = false,
    val screenSwitch : Boolean = false,
    val value : Int = 0
)
