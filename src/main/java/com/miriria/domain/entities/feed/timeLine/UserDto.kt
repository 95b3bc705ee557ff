package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so UserDto() is valid and readers must handle any
 * missing value.
 */
@Keep
data class UserDto(
    @c_2("email")
    val email: String? = null,

    @c_2("followersCount")
    val followersCount: Int? = null,

    @c_2("fullName")
    val fullName: String? = null,

    @c_2("profileImageUrl")
    val profileImageUrl: String? = null,

    @c_2("userId")
    val userId: String? = null,

    @c_2("userName")
    val userName: String? = null
)
