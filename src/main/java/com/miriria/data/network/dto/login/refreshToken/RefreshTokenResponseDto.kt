package com.miriria.data.network.dto.login.refreshToken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/user/refreshToken: new tokens for a signed-in user (token, accessToken) or a
 * guest (guestToken, accessToken).
 */
@Keep
class RefreshTokenResponseDto(
    @SerializedName("data") val data: RefreshTokenDataDto? = null,
) : BaseResponseDto()

@Keep
data class RefreshTokenDataDto(
    @SerializedName("token") val token: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("guestToken") val guestToken: String? = null,
)
