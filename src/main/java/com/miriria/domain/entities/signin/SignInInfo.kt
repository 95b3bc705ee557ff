/*
 * Holds a signed-in user's profile, tokens, block lists and following list; only followingList,
 * accessToken, userType and verified can be reassigned, and creator may be null.
 */
package com.miriria.domain.entities.signin

import androidx.annotation.Keep

@Keep
data class SignInInfo(
    val userid: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val description: String,
    val profileImageUrl: String,
    val token: String,
    val blockedUser: List<String>,
    val blockedByUser: List<String>,
    val creator: Boolean?,
    var followingList: List<String>,
    var accessToken: String,
    var userType: String,
    var verified: Boolean
)
