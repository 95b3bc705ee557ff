/*
 * Holds the sign-up response that Gson parses; success and error are non-null and default to false
 * and 0, while message and statusCode may be null.
 */
package com.miriria.data.network.dto.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class SignUpDto(
    @JsonKey("success") val success: Boolean = false,
    @JsonKey("message") val message: String? = null,
    @JsonKey("statusCode") val statusCode: Int? = null,
    @JsonKey("error") val error: Int = 0,
)
