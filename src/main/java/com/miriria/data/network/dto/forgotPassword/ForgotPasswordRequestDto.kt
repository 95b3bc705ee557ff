/*
 * Request body that carries the email, serialized under the "email" key.
 */
package com.miriria.data.network.dto.forgotPassword

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgotPasswordRequestDto(
    @SerializedName("email") val email : String? = null
)
