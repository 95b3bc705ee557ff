/*
 * Describes one challenge as read from JSON: ids, text, images, video count, status, timestamps, a
 * start and end date, leaderboard settings nested in LeaderboardConfigDto, and products as a list
 * of strings.
 */
package com.miriria.data.network.dto.challengeDetail.widgetConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id and hashtagId have defaults, so there is no no-argument constructor. Gson then builds
 * instances without calling a constructor, and any absent key leaves its field null.
 */
@Keep
data class ChallengeInfoDto(
    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("hashtagId")
    var hashtagId: String? = null,

    @SerializedName("title")
    var title: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("image")
    var image: String?,

    @SerializedName("bannerImage")
    var bannerImage: String?,

    @SerializedName("backgroundImage")
    var backgroundImage: String?,

    @SerializedName("videoCount")
    var videoCount: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("createdTimestamp")
    var createdTimestamp: Long?,

    @SerializedName("updatedTimestamp")
    var updatedTimestamp: Long?,

    @SerializedName("isChallenge")
    var isChallenge: Int?,

    @SerializedName("startDate")
    var startDate: String?,

    @SerializedName("endDate")
    var endDate: String?,

    @SerializedName("leaderboardEnabled")
    var leaderboardEnabled: Boolean?,

    @SerializedName("leaderboardConfig")
    var leaderboardConfig: LeaderboardConfigDto?,

    @SerializedName("products")
    var products: List<String>?,
)
