/*
 * Wraps one page of sticker entries with its page number, page size and total count, on top of the
 * fields inherited from BaseResponseDto.
 */
package com.miriria.data.network.dto.creator.addStickers

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class StickersResDto(
    @JsonKey("page")
    val page: Int,
    @JsonKey("perPage")
    val perPage: Int,
    @JsonKey("result")
    val result: List<StickersDto>,
    @JsonKey("total")
    val total: Int
) : BaseResponseDto()
