/*
 * Models a generic API reply with a message, status code, success flag and an optional nested
 * error object.
 */
package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommonResDto(
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("error") val error: ErrorResDto? = null
)
