/*
 * Describes one challenge as Gson decodes it: images, texts, raw string timestamps, tagged video
 * strings, counts, a start and end date, and leaderboard settings. Only the two leaderboard fields
 * are var, so they alone can change after decoding.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.challengeDetail.widgetConfig.LeaderboardConfigDto
import com.google.gson.annotations.SerializedName

/**
 * leaderboardConfig has no default, so Kotlin callers must pass it. The class therefore has no
 * no-argument constructor, and Gson builds it without running the Kotlin defaults. Those defaults
 * equal the JVM's null and false, so a missing key ends the same either way.
 */
@Keep
data class ChallengeDetailChallengeDataDto(
    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,
    @SerializedName("bannerImage")
    val bannerImage: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("createdBy")
    val createdBy: String? = null,
    @SerializedName("createdTimestamp")
    val createdTimestamp: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("hashtagId")
    val hashtagId: String? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("isChallenge")
    val isChallenge: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("taggedVideos")
    val taggedVideos: List<String?>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("updatedTimestamp")
    val updatedTimestamp: String? = null,
    @SerializedName("videoCount")
    val videoCount: Int? = null,
    
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("leaderboardEnabled")
    var leaderboardEnabled: Boolean = false,
    @SerializedName("leaderboardConfig")
    var leaderboardConfig: LeaderboardConfigDto?
) {
}
