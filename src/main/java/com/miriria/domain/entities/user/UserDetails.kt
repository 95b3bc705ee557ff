package com.miriria.domain.entities.user

import androidx.annotation.Keep

/**
 * A user the host signed in for the SDK (client token or auto sign-in): identity and tokens.
 */
@Keep
data class UserDetails(
    val email: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val userFullName: String = "",
    val userId: String = "",
)
