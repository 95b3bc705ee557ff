package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.miriria.data.network.dto.baseResponse.BaseResponseDto

import com.google.gson.annotations.SerializedName as c_2

/**
 * The "result" tag fills likeVideos; status fields come from BaseResponseDto.
 */
@Keep
data class PostVideoLikeResDto(

    @c_2("result")
    val likeVideos: List<String>? = null,


    ) : BaseResponseDto()
