/*
 * Video record with its owner; likeCount is the only var, and changing it alters equals and
 * hashCode.
 */
package com.miriria.domain.entities.leaderboard

import androidx.annotation.Keep

@Keep
data class LeaderboardVideoInfo(
        val description: String,
        var likeCount: Int,
        val status: String,
        val thumbnailUrl: String,
        val videoId: String,
        val userId: String,
        val user: LeaderboardUserInfo
)
