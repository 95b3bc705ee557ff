/*
 * Gson model of a hashtag entry; isChallenge is read as a nullable Int rather than a Boolean,
 * matching a numeric JSON value.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardHashtagDto(
    @SerializedName(value = "hashtagId") val hashtagId: String? = null,
    @SerializedName(value = "isChallenge") val isChallenge: Int? = null,
    @SerializedName(value = "title") val title: String? = null,
)
