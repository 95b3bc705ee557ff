package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Search query with paging; limit and offset default to 0.
 */
@Keep
data class DiscoverRequestDto(
    @field:c_2("search")
    val search: String? = null,

    @field:c_2("limit")
    val limit: Int? = 0,

    @field:c_2("offset")
    val offset: Int? = 0,
)
