package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.VideoDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either part may be null, and videos may hold null entries.
 */
@Keep
data class ChallengeDetailDataDto(
    @c_2("challenge")
    val challenge: ChallengeDetailChallengeDataDto? = null,
    @c_2("videos")
    val videos: List<VideoDto?>? = null
) {
}
