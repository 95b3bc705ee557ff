/*
 * Collects the values for a sign-up request; every field must be given except metaKeys and
 * invitationCode, which default to empty strings.
 */
package com.miriria.domain.entities.signup

import androidx.annotation.Keep

@Keep
data class SignUpRequest(
    val password: String,
    val email: String,
    val fullName: String,
    val deviceId: String,
    val deviceType: String,
    val planType: String,
    val termConditionAccepted: Boolean,
    val userName: String,
    val metaKeys: String = "",
    val invitationCode: String = ""
)
