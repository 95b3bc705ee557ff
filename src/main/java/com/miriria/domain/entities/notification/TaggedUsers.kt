/*
 * Holds one tagged user's email, names, profile image URL and id.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class TaggedUsers(
    val email: String,
    val fullName: String,
    val profileImageUrl: String,
    val userId: String,
    val userName: String
)
