/*
 * Holds a Facebook profile that Gson fills from snake_case JSON keys; the picture nests two levels
 * deep.
 */
package com.miriria.data.network.dto.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Name parts default to empty strings and the other fields to null.
 */
@Keep
data class FacebookDto(
    @JsonKey("id") val id: String? = null,
    @JsonKey("first_name") val firstName: String? = "",
    @JsonKey("middle_name") val middleName: String? = "",
    @JsonKey("last_name") val lastName: String? = "",
    @JsonKey("picture") val picture: FacebookPictureDto? = null,
    @JsonKey("email") val email: String? = null
)
