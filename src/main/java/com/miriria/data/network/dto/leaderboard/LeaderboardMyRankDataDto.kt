/*
 * Response body whose result is a single VideoDto rather than the rankings list
 * LeaderboardResultDto carries; other fields come from BaseResponseDto.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.feed.VideoDto
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardMyRankDataDto(
    @SerializedName(value = "result") val result: VideoDto,
): BaseResponseDto()
