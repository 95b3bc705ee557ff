/*
 * Holds an access token and env value. SerializedName fixes the JSON key Gson uses for each field.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClientTokenVerifyReq(
        @field:SerializedName("accessToken")
        val accessToken: String,
        @field:SerializedName("env")
        val env: String
)
