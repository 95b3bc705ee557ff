/*
 * Carries a message, numeric status code and success flag, all required.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class UserFollow(
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
