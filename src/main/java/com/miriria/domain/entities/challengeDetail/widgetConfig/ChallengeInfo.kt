/*
 * Holds a challenge's details and its optional leaderboard settings; every field is a nullable var
 * that defaults to null, so any subset can be set.
 */
package com.miriria.domain.entities.challengeDetail.widgetConfig

import androidx.annotation.Keep

/**
 * Keep preserves this class through code shrinking.
 */
@Keep

data class ChallengeInfo(
    var id: String?=null,

    var hashtagId: String?=null,

    var title: String?=null,

    var description: String?=null,

    var image: String?=null,

    var videoCount: Int?=null,

    var status: String?=null,

    var createdTimestamp: Long?=null,

    var updatedTimestamp: Long?=null,

    var isChallenge: Int?=null,

    var startDate: String?=null,

    var endDate: String?=null,

    var leaderboardEnabled: Boolean?=null,

    var leaderboardConfig: LeaderboardConfig?=null
)
