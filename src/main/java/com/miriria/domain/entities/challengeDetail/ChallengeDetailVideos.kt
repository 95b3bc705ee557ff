/*
 * Extends BaseResponse with a video list that defaults to empty.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class ChallengeDetailVideos(
    val listVideos: List<VideoInfo> = listOf()
) : BaseResponse()
