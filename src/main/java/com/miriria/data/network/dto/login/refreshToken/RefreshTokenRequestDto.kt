package com.miriria.data.network.dto.login.refreshToken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST v1/user/refreshToken: the stored refresh token (user's or guest's).
 */
@Keep
data class RefreshTokenRequestDto(
    @SerializedName("token") val token: String,
)
