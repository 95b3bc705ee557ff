/*
 * Groups a user's id, names, email, description, image URL and token; every field is required and
 * non-null.
 */
package com.miriria.domain.entities.signup

import androidx.annotation.Keep

@Keep
data class SignUpDataInfo(
    val userid: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val description: String,
    val profileImageUrl: String,
    val token: String
)
