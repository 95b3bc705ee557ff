/*
 * Holds the values for a sign-in request; every field defaults to an empty string or false, so
 * callers pass only what they need.
 */
package com.miriria.domain.entities.signin

import androidx.annotation.Keep

/**
 * autoCreate, metaKeys and userType are var, so they can be changed after the object is built.
 */
@Keep
data class SignInReq (
    val password: String = "",
    val email: String = "",
    val firebaseToken: String = "",
    val deviceId: String = "",
    val deviceType: String = "",
    val fullName: String = "",
    var autoCreate: Boolean = false,
    var metaKeys: String = "",
    var userType: String = "",
    val showId: String = "",
    val profileImageUrl: String = ""

)
