package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields default to null, including deviceId.
 */
@Keep
data class ChallengeDetailDeviceDetailDto(
    @c_2("deviceId")
    val deviceId: String? = null,
    @c_2("deviceType")
    val deviceType: String? = null,
    @c_2("firebaseToken")
    val firebaseToken: String? = null
) {
}
