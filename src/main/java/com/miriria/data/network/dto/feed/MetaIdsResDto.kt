/*
 * Wraps the ID lists read from the JSON key result, alongside the fields inherited from
 * BaseResponseDto.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class MetaIdsResDto(
    @SerializedName("result")
    val data: MetaIdsInfoDto? = null,
) : BaseResponseDto()
