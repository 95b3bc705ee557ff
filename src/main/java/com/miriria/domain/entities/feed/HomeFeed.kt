/*
 * Extends BaseResponse with page, perPage and total integers, a nullable success flag and a
 * nullable video list that defaults to empty.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class HomeFeed(
    var success: Boolean? = null,
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listVideo: List<VideoInfo>? = listOf()
) : BaseResponse()
