/*
 * Holds the result payload of a user validation response as Gson maps it: tokens, grant type,
 * community and layout flags, legal texts and the user's identity.
 */
package com.miriria.data.network.dto.userValidation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that property
 * null, while SerializedName maps the mixed snake-case, camel-case and hyphenated keys.
 */
@Keep
data class DataDto(
    @SerializedName("guest_token") val guestToken: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("grant_type") val grantType: String? = null,
    @SerializedName("is_vertical"     ) val isVertical     : Boolean? = null,
    @SerializedName("closedCommunity") val closedCommunity: Boolean? = null,
    @SerializedName("client-id") val clientId: String? = null,
    @SerializedName("privacyPolicy") val privacyPolicy: String? = null,
    @SerializedName("aboutUs") val aboutUs: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: String? = null,
    @SerializedName("userEmail") val userEmail: String? = null,
    @SerializedName("userFirstName") val userFirstName: String? = null,
    @SerializedName("userLastName") val userLastName: String? = null,
    @SerializedName("userId") val userId: String? = null

)
