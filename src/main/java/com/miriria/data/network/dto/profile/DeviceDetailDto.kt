/*
 * Holds a device's id, type and firebaseToken as nullable var properties, so callers can set them
 * after construction.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceDetailDto(
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("deviceType") var deviceType: String? = null,
    @SerializedName("firebaseToken") var firebaseToken: String? = null
)
