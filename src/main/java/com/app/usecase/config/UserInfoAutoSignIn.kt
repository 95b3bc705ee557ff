/*
 * Holds credentials and profile fields for automatic sign-in; every field defaults to an empty
 * string.
 */
package com.app.usecase.config

import androidx.annotation.Keep

@Keep
data class UserInfoAutoSignIn(
    val email: String = "",
    val password: String = "",
    val fullName: String = "",
    val profilePhoto: String = "",
    val metaKeys: String = ""
)
