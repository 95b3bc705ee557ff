/*
 * Response type extending BaseResponseDto whose JSON "result" object is parsed into data.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep

import com.miriria.data.network.dto.baseResponse.BaseResponseDto

import com.google.gson.annotations.SerializedName

@Keep
data class HashtagRecentDto(
@SerializedName("result") val data: HashtagRecentDataDto? = null
) : BaseResponseDto()
