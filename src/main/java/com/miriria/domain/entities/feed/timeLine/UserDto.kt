/*
 * Holds a user's profile fields as read from JSON, such as name, email, image URL and follower
 * count.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable and default to null, so Kotlin also gives this class a no-argument
 * constructor and any field may be absent.
 */
@Keep
data class UserDto(
    @SerializedName("email")
    val email: String? = null,

    @SerializedName("followersCount")
    val followersCount: Int? = null,

    @SerializedName("fullName")
    val fullName: String? = null,

    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("userName")
    val userName: String? = null
)
