/*
 * Holds one page of VideoInfo entries with its page number, page size and total, inside the base
 * response.
 */
package com.miriria.domain.entities.soundDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class SoundDetailVideo(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listVideos: List<VideoInfo> = listOf()
) : BaseResponse()
