package com.miriria.data.network.dto.discover.allVideos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/discover/allVideos.
 */
@Keep
class AllVideoInfoDto(
    @SerializedName("result") val data: AllVideoDataDto? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
