/*
 * Reads a sound-detail response: the "result" object becomes data, alongside the fields inherited
 * from BaseResponseDto.
 */
package com.miriria.data.network.dto.soundDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class SoundDetailDataDto(
    @JsonName("result") val data: SoundDetailItemDto? = null,
) : BaseResponseDto()
