package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One comment on a video, as the comment mappers read it.
 */
@Keep
data class CommentInfoDto(
    @SerializedName("commentRefId") val commentRefId: Int? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("postId") val postId: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("replyCount") val replyCount: Int? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("metakeys") val metakeys: com.miriria.data.network.dto.feed.VideoDto? = null,
)
