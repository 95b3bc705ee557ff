package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Tokens given for a verified client token.
 */
@Keep
data class ClientTokenVerifyDataDto(
    @SerializedName("token") val token: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
)
