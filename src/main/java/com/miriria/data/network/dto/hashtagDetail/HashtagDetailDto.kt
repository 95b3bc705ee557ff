/*
 * Top-level hashtag detail response, where the JSON "result" object maps to data beside the fields
 * inherited from BaseResponseDto.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

@Keep
data class HashtagDetailDto(
    @SerializedName("result")
    val data: HashtagDetailDataDto? = null,
) : BaseResponseDto()
