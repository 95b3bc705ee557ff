/*
 * Maps a forgot-password reply, where success defaults to false when absent and error is typed Any
 * so it accepts any JSON value.
 */
package com.miriria.data.network.dto.forgotPassword

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgotPasswordDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message : String? = null,
    @SerializedName("statusCode") val statusCode : Int? = null,
    @SerializedName("error") val error : Any? = null,
)
