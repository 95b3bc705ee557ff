package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST v1/activity-timeline/getCommentByPostId.
 */
@Keep
data class CommentByPostIdRequestDto(
    @SerializedName("postId") val postId: String? = null,
    @SerializedName("commentId") val commentId: String? = null,
)
