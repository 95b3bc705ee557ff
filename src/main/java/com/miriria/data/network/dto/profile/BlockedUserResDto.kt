/*
 * Response wrapper extending BaseResponseDto; its "result" object maps to BlockedUserDto, the
 * string-only form of the lists.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class BlockedUserResDto(
    @SerializedName("result") val data: BlockedUserDto? = null
): BaseResponseDto()
