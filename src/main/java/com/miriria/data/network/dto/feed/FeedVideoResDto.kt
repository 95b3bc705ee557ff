package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * One page of feed videos (home feed, hashtag, product, sound, following).
 */
@Keep
class FeedVideoResDto(
    @SerializedName("result") val data: List<VideoDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
