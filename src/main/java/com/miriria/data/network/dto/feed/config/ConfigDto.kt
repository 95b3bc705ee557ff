/*
 * Config response whose "result" JSON object fills result, which is null when absent, on top of
 * the BaseResponseDto fields.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

@Keep
data class ConfigDto(
    @SerializedName("result")
    val result : ConfigResultDto?=null
):BaseResponseDto()
