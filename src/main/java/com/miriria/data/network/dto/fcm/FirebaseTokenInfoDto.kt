package com.miriria.data.network.dto.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of PUT v1/user/profile/firebaseToken.
 */
@Keep
data class FirebaseTokenInfoDto(
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("success") val success: Boolean? = null,
)
