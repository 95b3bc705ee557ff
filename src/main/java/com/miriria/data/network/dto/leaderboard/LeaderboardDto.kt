/*
 * Leaderboard response body whose result key holds a LeaderboardResultDto, plus fields inherited
 * from BaseResponseDto.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardDto(
    @SerializedName(value = "result") val result: LeaderboardResultDto,
): BaseResponseDto()
