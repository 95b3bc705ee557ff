/*
 * Page of VideoInfo items with page number, page size and total, extending BaseResponse; the list
 * is nullable and defaults to empty.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class UserVideos(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listUserVideos: List<VideoInfo>? = emptyList()
) : BaseResponse()
