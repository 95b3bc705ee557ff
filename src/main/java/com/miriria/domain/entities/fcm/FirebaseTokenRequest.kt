/*
 * Bundles a token string with the device's id and device type.
 */
package com.miriria.domain.entities.fcm

import androidx.annotation.Keep

@Keep
data class FirebaseTokenRequest(
    val firebaseToken: String,
    val deviceId: String,
    val deviceType: String
)
