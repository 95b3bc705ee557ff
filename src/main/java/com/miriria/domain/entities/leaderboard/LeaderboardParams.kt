/*
 * Holds a hashtag id and two optional Long dates; either date may be null.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep

@Keep
data class LeaderboardParams(
    val hashtagId: String,
    val fromDate: Long?,
    val toDate: Long?,
)
