/*
 * Maps a JSON reply's success key onto a nullable flag, next to the fields inherited from
 * BaseResponseDto.
 */
package com.miriria.data.network.dto.dm

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteMessageResponseDto(
    @SerializedName("success")
    val success: Boolean? = null
) : BaseResponseDto()
