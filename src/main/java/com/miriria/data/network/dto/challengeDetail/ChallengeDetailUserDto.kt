/*
 * Gson model of a short user profile with identity, email, avatar and follower count, and every
 * field is optional.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ChallengeDetailUserDto(
    @JsonName("email")
    val email: String? = null,
    @JsonName("followersCount")
    val followersCount: Int? = null,
    @JsonName("fullName")
    val fullName: String? = null,
    @JsonName("profileImageUrl")
    val profileImageUrl: String? = null,
    @JsonName("userId")
    val userId: String? = null,
    @JsonName("userName")
    val userName: String? = null
)
