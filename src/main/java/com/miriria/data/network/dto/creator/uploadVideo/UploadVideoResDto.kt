/*
 * Response envelope that reads the JSON key result into data as an UploadVideoDto, alongside
 * BaseResponseDto's fields.
 */
package com.miriria.data.network.dto.creator.uploadVideo

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class UploadVideoResDto(
    @SerializedName("result") val data: UploadVideoDto? = null
) : BaseResponseDto()
