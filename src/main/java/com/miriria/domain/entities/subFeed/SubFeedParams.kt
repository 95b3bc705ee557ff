/*
 * Holds the values of a sub-feed request; callers must pass limit and offset, and the other fields
 * default to empty strings.
 */
package com.miriria.domain.entities.subFeed

import androidx.annotation.Keep

@Keep
data class SubFeedParams(
    val id: String = "",
    val limit: Int,
    val offset: Int,
    val pageType: String = "",
    val userId: String = "",
)
