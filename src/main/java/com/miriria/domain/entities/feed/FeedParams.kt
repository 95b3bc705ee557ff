/*
 * Plain pair of an integer limit and offset, with no logic.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

@Keep
data class FeedParams(
    val limit: Int,
    val offset: Int
)
