/*
 * Carries one VideoInfo, not a list, as the result payload of a BaseResponse.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class LeaderboardMyRankData(val result: VideoInfo) : BaseResponse()
