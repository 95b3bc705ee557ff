/*
 * Request body for a discover search, carrying the query text and the limit and offset paging
 * values.
 */
package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoverRequestDto(
    @field:SerializedName("search")
    val search: String? = null,

    @field:SerializedName("limit")
    val limit: Int? = 0,

    @field:SerializedName("offset")
    val offset: Int? = 0,
)
