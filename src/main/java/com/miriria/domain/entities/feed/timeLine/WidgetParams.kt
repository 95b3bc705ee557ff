/*
 * Bundles an id with limit and offset integers, with no range checks.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep

@Keep
data class WidgetParams(
    val id: String,
    val limit: Int,
    val offset: Int
)
