package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * clientId has no default and must always be given; the tokens default to null, keeping absent
 * apart from empty.
 */
@Keep
data class UserValidation(
    @c_2("closedCommunity")
    val closedCommunity: Boolean = false,
    @c_2("privacyPolicy")
    val privacyPolicy: String = "",
    @c_2("aboutUs")
    val aboutUs: String = "",
    @c_2("termsAndConditions")
    val termsAndConditions:String="",
    @c_2("userAccessToken")
    val userAccessToken: String? = null,
    @c_2("guestRefreshToken")
    val guestRefreshToken: String? = null,
    @c_2("userRefreshToken")
    val userRefreshToken: String? = null,
    @c_2("guestAccessToken")
    val guestAccessToken: String? = null,
    @c_2("clientId")
    val clientId: String
)
