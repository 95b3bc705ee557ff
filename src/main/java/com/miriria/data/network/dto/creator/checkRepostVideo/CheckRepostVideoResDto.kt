/*
 * Wraps the repost check in the base response, reading the flag object from the JSON key "result".
 */
package com.miriria.data.network.dto.creator.checkRepostVideo

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class CheckRepostVideoResDto(
    @SerializedName("result")
    val data: CheckRepostVideoDto? = null
) : BaseResponseDto()
