/*
 * Holds one challenge's display data: images, description, title, video count, and start and end
 * dates.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.challengeDetail.widgetConfig.LeaderboardConfig

/**
 * The leaderboard fields are mutable and default to disabled with no config, so they can be set
 * after construction.
 */
@Keep
data class ChallengeDataInfo(
    val backgroundImage: String,
    val bannerImage: String,
    val description: String,
    val videoCount: Int,
    val title: String,
    val image: String,
    val startDate: String,
    val endDate: String,
    var leaderboardEnabled: Boolean = false,
    var leaderboardConfig: LeaderboardConfig?= null
)
