package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * The like count sits under the "data" tag, nested in LikeInfoDto.
 */
@Keep
data class VideoLikeResDto(
    @c_2("data")
    val likeInfoDto: LikeInfoDto? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("statusCode")
    val statusCode: Int? = null,
    @c_2("success")
    val success: Boolean? = null
)
