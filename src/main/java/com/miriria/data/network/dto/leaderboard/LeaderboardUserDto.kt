/*
 * Gson model of a leaderboard user: the same five string keys as LeaderBoardTaggedUserDto plus
 * followersCount, a nullable Int.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the field names that Gson matches by reflection once the app is shrunk.
 */
@Keep
data class LeaderboardUserDto(
    @SerializedName(value = "email") val email: String? = null,
    @SerializedName(value = "followersCount") val followersCount: Int? = null,
    @SerializedName(value = "fullName") val fullName: String? = null,
    @SerializedName(value = "profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName(value = "userId") val userId: String? = null,
    @SerializedName(value = "userName") val userName: String? = null,
)
