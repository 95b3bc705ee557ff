/*
 * Mutable device id, device type and Firebase token, all non-null strings.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class DeviceDetails(
    var deviceId: String,
    var deviceType: String,
    var firebaseToken: String
)
