package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * This is a plain class, not a data class, so it has no value equality, copy or generated
 * toString.
 */
@Keep
class TopProfileDto(
    @c_2("videoCount")
    val videoCount: Int? = null,
    @c_2("followersCount")
    val followersCount: Int? = null,
    @c_2("profileImageUrl")
    val profileImageUrl: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("userName")
    val userName: String? = null,
    @c_2("_id")
    val _id: String? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("fullName")
    val fullName: String? = null,
)
