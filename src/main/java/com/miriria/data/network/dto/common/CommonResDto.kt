package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so this can be built without arguments.
 */
@Keep
data class CommonResDto(
    @c_2("message") val message: String? = null,
    @c_2("statusCode") val statusCode: Int? = null,
    @c_2("success") val success: Boolean? = null,
    @c_2("error") val error: ErrorResDto? = null
)
