/*
 * Wraps one immutable video identifier into a single parameter object.
 */
package com.miriria.domain.entities.creator

import androidx.annotation.Keep

@Keep
data class CheckRepostVideoParams(
    val videoId: String,
)
