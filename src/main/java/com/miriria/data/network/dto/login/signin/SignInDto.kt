/*
 * Gson reads the sign-in answer into these classes: SignInDto adds the nested "data" object to the
 * status fields of BaseResponseDto, and SignInDataDto holds the user found there. Each field
 * defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.miriria.data.network.dto.login.signin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/user/signin and v1/social-login: the status fields plus the signed-in user
 * (fields as SignInMapper reads them).
 */
@Keep
class SignInDto(
    @SerializedName("data") val data: SignInDataDto? = null,
) : BaseResponseDto()

/**
 * Both token and accessToken may be null, and the three id lists may be null rather than empty, so
 * readers check each before use.
 */
@Keep
data class SignInDataDto(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("blockedUser") val blockedUser: List<String>? = null,
    @SerializedName("blockedByUser") val blockedByUser: List<String>? = null,
    @SerializedName("creator") val creator: Boolean? = null,
    @SerializedName("followingList") val followingList: List<String>? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
)
