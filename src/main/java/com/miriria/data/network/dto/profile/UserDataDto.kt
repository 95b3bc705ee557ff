package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A user with their activity counts.
 */
@Keep
data class UserDataDto(
    @SerializedName("commentCount") val commentCount: Int? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("likeCount") val likeCount: Int? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("shareCount") val shareCount: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userName") val userName: String? = null,
)
