/*
 * Carries one comment on a post as Gson reads it: the post id, the author's names, id and image,
 * and the comment text and timestamps.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The timestamps and likeCount arrive as Strings, so sorting or counting needs parsing first;
 * created_at and updated_at keep the snake_case of their JSON keys, unlike the other fields.
 */
@Keep
data class PostCommentDataDto(
    @SerializedName("postId")
    val postId: String? = null,

    @SerializedName("fullName")
    val fullName: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("userName")
    val userName: String? = null,

    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,

    @SerializedName("created_at")
    val created_at: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("updated_at")
    val updated_at: String? = null,

    @SerializedName("likeCount")
    val likeCount: String? = null,
)
