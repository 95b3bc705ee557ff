/*
 * Holds the payload of a UserValidationResponse, with tokens, client and community flags, and
 * policy strings; the four user fields default to empty strings.
 */
package com.miriria.domain.entities.userValidation

import androidx.annotation.Keep

@Keep
data class Data(
    val guestToken: String,
    val accessToken: String,
    val grantType: String,
    val isVertical: Boolean,
    val closedCommunity: Boolean,
    val clientId: String,
    val privacyPolicy: String,
    val aboutUs: String,
    val termsAndConditions: String,
    val userEmail: String = "",
    val userFirstName: String = "",
    val userLastName: String = "",
    val userId: String = "",
)
