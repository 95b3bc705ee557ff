/*
 * One page of hashtag videos, returned as a BaseResponse.
 */
package com.miriria.domain.entities.hashtagDetail

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo

/**
 * page, perPage and total hold the paging numbers; listVideos defaults to an empty list when no
 * value is supplied.
 */
@Keep
data class HashtagDetailVideos(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listVideos: List<VideoInfo> = listOf()
) : BaseResponse()
