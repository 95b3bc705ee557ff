/*
 * Holds two feed reward flags; both default to false when omitted.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class Rewards(
    val enable: Boolean = false,
    val showOnDiscover: Boolean = false,
)
