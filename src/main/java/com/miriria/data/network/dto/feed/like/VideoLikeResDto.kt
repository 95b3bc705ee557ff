/*
 * Models a like response with the count nested under data, plus message, statusCode and success,
 * all nullable.
 */
package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike PostVideoLikeResDto, this class does not extend BaseResponseDto and declares message,
 * statusCode and success itself; a missing data key leaves likeInfoDto null.
 */
@Keep
data class VideoLikeResDto(
    @SerializedName("data")
    val likeInfoDto: LikeInfoDto? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
