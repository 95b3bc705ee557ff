/*
 * Carries a page limit and offset together with a type and id.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

@Keep
data class CarouselFeedRequest(
    val limit: Int,
    val offset: Int,
    val type: String,
    val id: String
)
