package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import gs.SerializedName

@Keep
data class ClientTokenVerifyReq(
        @field:SerializedName("accessToken")
        val accessToken: String,
        @field:SerializedName("env")
        val env: String
)
