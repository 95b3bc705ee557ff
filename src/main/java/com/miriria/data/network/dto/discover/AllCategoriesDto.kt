/*
 * Gson response envelope holding a success flag, a message and a status code around a list of
 * category widgets.
 */
package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When the data key is absent it decodes to an empty list, because Kotlin gives an all-default
 * constructor a no-argument form that Gson calls.
 */
@Keep
data class AllCategoriesDto(
    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("statusCode")
    val statusCode: Int? = null,

    @field:SerializedName("data")
    val data: List<AllCategoriesWidgetDto> = emptyList()
)
