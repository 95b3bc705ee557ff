/*
 * Pairs a lang string with a hashtag id, both non-null.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep

@Keep
data class LeaderboardRulesParams(
    val lang: String,
    val hashtagId: String,
)
