/*
 * Carries a device's id, type and Firebase push token as nullable strings, each null when its JSON
 * key is absent.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeDetailDeviceDetailDto(
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null,
    @SerializedName("firebaseToken")
    val firebaseToken: String? = null
) {
}
