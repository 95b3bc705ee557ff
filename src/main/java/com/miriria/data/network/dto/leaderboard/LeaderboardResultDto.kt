/*
 * Payload inside LeaderboardDto pairing a challenge id with rankings, a list of VideoDto kept in
 * JSON order; either may be null.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.VideoDto
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardResultDto(
    @SerializedName(value = "challengeId") val challengeId: String? = null,
    @SerializedName(value = "rankings") val rankings: List<VideoDto>? = null,
)
