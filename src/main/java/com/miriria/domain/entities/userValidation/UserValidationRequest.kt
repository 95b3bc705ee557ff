/*
 * Holds the fields sent to validate a user; all six are required strings with no defaults.
 */
package com.miriria.domain.entities.userValidation

import androidx.annotation.Keep

@Keep
data class UserValidationRequest(
    val accessToken: String,
    val sdkVersion: String,
    val appPlatform: String,
    val requestTimeStamp: String,
    val deviceId: String,
    val apiKey: String,
)
