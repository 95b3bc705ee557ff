/*
 * Holds the fields of a social sign-in request and maps each one to a JSON key through Gson's
 * SerializedName, imported as JsonName. Every field is nullable and defaults to null, except
 * termConditionAccepted, which defaults to false.
 */
package com.miriria.data.network.dto.social

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class SocialLogInRequestDto(
    @JsonName("email")
    val email: String? = null,
    @JsonName("fullName")
    val fullName: String? = null,
    @JsonName("userId")
    val userId: String? = null,
    @JsonName("userName")
    val userName: String? = null,
    @JsonName("profileImageUrl")
    val profileImageUrl: String? = null,
    @JsonName("deviceId")
    val deviceId: String? = null,
    @JsonName("deviceType")
    val deviceType: String? = null,
    @JsonName("type")
    val type: String? = null,
    @JsonName("socialType")
    val socialType: String? = null,
    @JsonName("termConditionAccepted")
    val termConditionAccepted: Boolean = false,
    @JsonName("metaKeys")
    val metaKeys: String? = null
)
