/*
 * Response wrapper extending BaseResponseDto; its "result" object maps to BlockedUserDetailDto and
 * defaults to null.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class BlockedUserDetailResDto(
    @SerializedName("result") val data: BlockedUserDetailDto? = null
) : BaseResponseDto()
