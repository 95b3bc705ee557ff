package com.miriria.data.network.dto.discover.hashtag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/hashtag/list and trending.
 */
@Keep
class DiscoverHashtagInfoDto(
    @SerializedName("result") val data: List<DiscoverHashtagItemInfoDto> = emptyList(),
) : BaseResponseDto()
