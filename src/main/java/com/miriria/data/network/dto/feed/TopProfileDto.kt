/*
 * Carries one profile summary parsed by Gson, with counts, names, an image URL and both _id and
 * userId; absent keys leave fields null.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so instances compare by identity and have no generated copy or toString.
 */
@Keep
class TopProfileDto(
    @SerializedName("videoCount")
    val videoCount: Int? = null,
    @SerializedName("followersCount")
    val followersCount: Int? = null,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
)
