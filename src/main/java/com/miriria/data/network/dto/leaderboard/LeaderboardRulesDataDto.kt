/*
 * Response body whose result key is one string, declared non-null, next to the fields inherited
 * from BaseResponseDto.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardRulesDataDto(
    @SerializedName("result") val result: String,
): BaseResponseDto()
