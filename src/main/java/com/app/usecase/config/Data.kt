/*
 * Gson model holding optional user info and the user validation under lowercase JSON keys.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Data(
    @JsonKey("userinfo")
    val userinfo: Userinfo? = null,
    @JsonKey("uservalidation")
    val userValidation: UserValidation
)
