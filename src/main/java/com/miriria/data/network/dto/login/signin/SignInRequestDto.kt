package com.miriria.data.network.dto.login.signin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST v1/user/signin: the fields of the domain SignInReq under their JSON names.
 */
@Keep
data class SignInRequestDto(
    @SerializedName("password") val password: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("firebaseToken") val firebaseToken: String = "",
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("deviceType") val deviceType: String = "",
    @SerializedName("fullName") val fullName: String = "",
    @SerializedName("autoCreate") val autoCreate: Boolean = false,
    @SerializedName("metaKeys") val metaKeys: String = "",
    @SerializedName("userType") val userType: String = "",
    @SerializedName("showId") val showId: String = "",
    @SerializedName("profileImageUrl") val profileImageUrl: String = "",
)
