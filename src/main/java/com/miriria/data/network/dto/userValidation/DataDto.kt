package com.miriria.data.network.dto.userValidation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class DataDto(
    @c_2("guest_token") val guestToken: String? = null,
    @c_2("accessToken") val accessToken: String? = null,
    @c_2("grant_type") val grantType: String? = null,
    @c_2("is_vertical"     ) val isVertical     : Boolean? = null,
    @c_2("closedCommunity") val closedCommunity: Boolean? = null,
    @c_2("client-id") val clientId: String? = null,
    @c_2("privacyPolicy") val privacyPolicy: String? = null,
    @c_2("aboutUs") val aboutUs: String? = null,
    @c_2("termsAndConditions") val termsAndConditions: String? = null,
    @c_2("userEmail") val userEmail: String? = null,
    @c_2("userFirstName") val userFirstName: String? = null,
    @c_2("userLastName") val userLastName: String? = null,
    @c_2("userId") val userId: String? = null

)
