package com.miriria.data.network.dto.feed.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property message is tagged "statusMessage"; result reuses ProductCTADataDto.
 */
@Keep
data class VideoEventResDto(
    @c_2("statusMessage")
    val message: String? = null,
    @c_2("status")
    val status: String? = null,
    @c_2("statusCode")
    val statusCode: Int? = null,
    @c_2("success")
    val success: Boolean? = null,
    @c_2("result")
    val result: ProductCTADataDto? = null
)
