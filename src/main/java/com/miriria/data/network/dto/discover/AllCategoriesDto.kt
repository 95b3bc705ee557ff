package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Response envelope; data is non-null and defaults to an empty list.
 */
@Keep
data class AllCategoriesDto(
    @field:c_2("success")
    val success: Boolean? = null,

    @field:c_2("message")
    val message: String? = null,

    @field:c_2("statusCode")
    val statusCode: Int? = null,

    @field:c_2("data")
    val data: List<AllCategoriesWidgetDto> = emptyList()
)
