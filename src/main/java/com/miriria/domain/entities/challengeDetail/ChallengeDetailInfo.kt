/*
 * Pairs one challenge with its videos, and the list is empty when omitted.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class ChallengeDetailInfo(
    val challenge: ChallengeDataInfo,
    val videos: List<VideoInfo> = listOf()
)
