package com.miriria.data.network.dto.discover.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/challenges/list and trending.
 */
@Keep
class DiscoverChallengesDto(
    @SerializedName("result") val data: List<DataDto> = emptyList(),
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
