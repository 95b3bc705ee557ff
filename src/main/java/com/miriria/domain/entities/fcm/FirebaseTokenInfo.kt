/*
 * Groups a status code, success flag and message into one immutable value.
 */
package com.miriria.domain.entities.fcm

import androidx.annotation.Keep

@Keep
data class FirebaseTokenInfo(
    val statusCode: Int,
    val success: Boolean,
    val message: String
)
