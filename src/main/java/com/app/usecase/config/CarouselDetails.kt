/*
 * Mutable carousel selection state; rail ids default to an empty list.
 */
package com.app.usecase.config

import androidx.annotation.Keep

@Keep
data class CarouselDetails(
    var selectedRailContentId: String? = null,
    var railContentIds: List<String>? = emptyList(),
    var onlyShortsSubFeed:Boolean = false
)
