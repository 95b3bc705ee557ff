/*
 * Same five fields as TaggedUser: id, names, email, profile image URL.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep

@Keep
data class User(
    val email: String,
    val fullName: String,
    val profileImageUrl: String,
    val userId: String,
    val userName: String
)
