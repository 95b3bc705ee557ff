/*
 * Describes one discover widget and its rail items, with flags defaulting to false and position to
 * zero.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

@Keep
data class WidgetData(
    val widgetName: String,
    val widgetType: String,
    val widgetContentType: String,
    val isSeeMore: Boolean = false,
    val isLoadMore: Boolean = false,
    val position: Int = 0,
    val data: List<RailItem>
)
