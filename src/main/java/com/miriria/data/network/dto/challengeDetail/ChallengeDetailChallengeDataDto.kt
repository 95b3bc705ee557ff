package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.challengeDetail.widgetConfig.LeaderboardConfigDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except leaderboardConfig has a default, so constructor calls must pass
 * leaderboardConfig, even if only null. Dates and timestamps stay as unparsed strings, and
 * isChallenge is an Int rather than a Boolean. Both taggedVideos and its entries may be null.
 */
@Keep
data class ChallengeDetailChallengeDataDto(
    @c_2("backgroundImage")
    val backgroundImage: String? = null,
    @c_2("bannerImage")
    val bannerImage: String? = null,
    @c_2("createdAt")
    val createdAt: String? = null,
    @c_2("createdBy")
    val createdBy: String? = null,
    @c_2("createdTimestamp")
    val createdTimestamp: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("hashtagId")
    val hashtagId: String? = null,
    @c_2("_id")
    val id: String? = null,
    @c_2("image")
    val image: String? = null,
    @c_2("isChallenge")
    val isChallenge: Int? = null,
    @c_2("status")
    val status: String? = null,
    @c_2("taggedVideos")
    val taggedVideos: List<String?>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("updatedAt")
    val updatedAt: String? = null,
    @c_2("updatedTimestamp")
    val updatedTimestamp: String? = null,
    @c_2("videoCount")
    val videoCount: Int? = null,
    
    @c_2("startDate")
    val startDate: String? = null,
    @c_2("endDate")
    val endDate: String? = null,
    @c_2("leaderboardEnabled")
    var leaderboardEnabled: Boolean = false,
    @c_2("leaderboardConfig")
    var leaderboardConfig: LeaderboardConfigDto?
) {
}
