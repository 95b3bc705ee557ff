package com.miriria.data.network.dto.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of PUT v1/user/profile/firebaseToken.
 */
@Keep
data class FirebaseTokenRequestDto(
    @SerializedName("firebaseToken") val firebaseToken: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("deviceType") val deviceType: String? = null,
)
