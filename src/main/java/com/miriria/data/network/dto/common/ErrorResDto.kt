/*
 * Models the error object nested in a generic reply, with its own status code and success flag.
 */
package com.miriria.data.network.dto.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResDto(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("success") val success: Boolean
)
