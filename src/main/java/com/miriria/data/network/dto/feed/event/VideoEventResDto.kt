/*
 * Models a status response whose result key holds a nested object, which Gson parses into
 * ProductCTADataDto.
 */
package com.miriria.data.network.dto.feed.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The JSON key statusMessage maps to the property named message, so renaming the property keeps
 * parsing intact but changing the annotation breaks it.
 */
@Keep
data class VideoEventResDto(
    @SerializedName("statusMessage")
    val message: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("result")
    val result: ProductCTADataDto? = null
)
