package com.miriria.data.network.dto.creator.tagFriend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One user.
 */
@Keep
data class TagFriendDto(
    @SerializedName("businessId") val businessId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("deviceType") val deviceType: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("followersCount") val followersCount: Int? = null,
    @SerializedName("followingCount") val followingCount: Int? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("planType") val planType: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userName") val userName: String? = null,
)
