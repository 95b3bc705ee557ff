/*
 * Holds the fields sent for a social login request; only email can be reassigned after
 * construction, and metaKeys may be omitted.
 */
package com.miriria.domain.entities.sociallogin

import androidx.annotation.Keep

@Keep
data class SocialLogInReq(
    var email: String,
    val fullName: String,
    val userId: String,
    val userName: String,
    val profileImageUrl: String,
    val deviceId: String,
    val deviceType: String,
    val type: String,
    val socialType: String,
    val termConditionAccepted: Boolean,
    val metaKeys: String = ""
)
