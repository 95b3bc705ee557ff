package com.miriria.data.network.dto.login.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST v1/user/signup: the fields of the domain SignUpRequest under their JSON names.
 */
@Keep
data class SignUpRequestDto(
    @SerializedName("password") val password: String,
    @SerializedName("email") val email: String,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("planType") val planType: String,
    @SerializedName("termConditionAccepted") val termConditionAccepted: Boolean,
    @SerializedName("userName") val userName: String,
    @SerializedName("metaKeys") val metaKeys: String = "",
    @SerializedName("invitationCode") val invitationCode: String = "",
)
