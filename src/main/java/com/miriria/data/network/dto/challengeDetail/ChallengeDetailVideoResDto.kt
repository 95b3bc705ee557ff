/*
 * Holds a video-list response that Gson parses, on top of the BaseResponse fields.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.VideoDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * A missing or null "result" key leaves data null, not an empty list.
 */
@Keep
data class ChallengeDetailVideoResDto(
    @SerializedName("result")
    val data: List<VideoDto>? = null
) :
    BaseResponse()
