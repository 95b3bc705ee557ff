/*
 * Immutable bundle of an event string with limit and offset integers.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class TimelineProfileParams(
    val event: String,
    val limit: Int,
    val offset: Int
)
