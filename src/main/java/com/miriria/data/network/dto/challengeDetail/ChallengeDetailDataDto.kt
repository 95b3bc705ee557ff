/*
 * Pairs the decoded challenge with its list of videos; either may be null, and the list may hold
 * null entries.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.VideoDto
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeDetailDataDto(
    @SerializedName("challenge")
    val challenge: ChallengeDetailChallengeDataDto? = null,
    @SerializedName("videos")
    val videos: List<VideoDto?>? = null
) {
}
