package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike CommonResDto, both fields are non-null and have no defaults.
 */
@Keep
data class ErrorResDto(
    @c_2("statusCode") val statusCode: Int,
    @c_2("success") val success: Boolean
)
