/*
 * Wraps a LeaderboardResult as the result payload of a BaseResponse.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class LeaderBoardList(val result: LeaderboardResult) : BaseResponse()
