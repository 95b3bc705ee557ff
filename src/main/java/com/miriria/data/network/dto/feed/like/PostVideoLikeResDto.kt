/*
 * Extends BaseResponseDto, whose fields Gson also fills, and maps the result key to a list of
 * strings.
 */
package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.miriria.data.network.dto.baseResponse.BaseResponseDto

import com.google.gson.annotations.SerializedName

@Keep
data class PostVideoLikeResDto(

    @SerializedName("result")
    val likeVideos: List<String>? = null,


    ) : BaseResponseDto()
