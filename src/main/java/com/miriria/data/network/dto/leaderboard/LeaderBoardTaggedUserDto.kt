/*
 * Gson model of a tagged user, mapping five JSON keys to nullable strings.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson reads by
 * reflection.
 */
@Keep
data class LeaderBoardTaggedUserDto(
    @SerializedName(value = "email") val email: String? = null,
    @SerializedName(value = "fullName") val fullName: String? = null,
    @SerializedName(value = "profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName(value = "userId") val userId: String? = null,
    @SerializedName(value = "userName") val userName: String? = null,
)
