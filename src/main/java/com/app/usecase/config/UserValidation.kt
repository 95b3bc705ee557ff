/*
 * Carries validation settings: whether the community is closed, texts or links for privacy,
 * about-us and terms, optional guest and user access and refresh tokens, and a required client id.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserValidation(
    @SerializedName("closedCommunity")
    val closedCommunity: Boolean = false,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String = "",
    @SerializedName("aboutUs")
    val aboutUs: String = "",
    @SerializedName("termsAndConditions")
    val termsAndConditions:String="",
    @SerializedName("userAccessToken")
    val userAccessToken: String? = null,
    @SerializedName("guestRefreshToken")
    val guestRefreshToken: String? = null,
    @SerializedName("userRefreshToken")
    val userRefreshToken: String? = null,
    @SerializedName("guestAccessToken")
    val guestAccessToken: String? = null,
    @SerializedName("clientId")
    val clientId: String
)
