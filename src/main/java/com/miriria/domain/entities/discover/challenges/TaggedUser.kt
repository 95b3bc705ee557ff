/*
 * Holds a tagged user's id, names, email and profile image URL.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep

@Keep
data class TaggedUser(
    val email: String,
    val fullName: String,
    val profileImageUrl: String,
    val userId: String,
    val userName: String
)
