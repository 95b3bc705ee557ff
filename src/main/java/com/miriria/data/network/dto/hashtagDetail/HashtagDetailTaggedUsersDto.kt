/*
 * Carries one tagged user's profile fields from the server, each nullable and null by default, so
 * any key missing from the JSON simply stays null.
 */
package com.miriria.data.network.dto.hashtagDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Keep annotation stops shrinking tools from removing or renaming this class, which Gson fills
 * by reflection.
 */
@Keep
data class HashtagDetailTaggedUsersDto(
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null
)
