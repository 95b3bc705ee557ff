package com.miriria.data.network.dto.creator.uploadVideo

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Property data is tagged result; remaining fields come from BaseResponseDto.
 */
@Keep
data class UploadVideoResDto(
    @c_2("result") val data: UploadVideoDto? = null
) : BaseResponseDto()
