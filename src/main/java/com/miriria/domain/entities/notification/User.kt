/*
 * Holds a user's profile details; Strings default to empty and followersCount defaults to zero.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class User(
    val userName: String = "",
    val profileImageUrl: String = "",
    val email: String = "",
    val fullName: String = "",
    val userId: String = "",
    val followersCount: Int = 0
)
