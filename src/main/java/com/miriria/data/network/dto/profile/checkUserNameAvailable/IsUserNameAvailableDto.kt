/*
 * Wraps a username-availability reply: the "result" object maps to DataDto, beside whatever fields
 * BaseResponseDto adds.
 */
package com.miriria.data.network.dto.profile.checkUserNameAvailable

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class IsUserNameAvailableDto(
    @SerializedName("result")
    val dataDto: DataDto? = null
): BaseResponseDto()
