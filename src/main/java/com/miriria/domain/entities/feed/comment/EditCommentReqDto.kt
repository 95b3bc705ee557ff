/*
 * Request body for a comment edit, serialized by Gson under the keys given in SerializedName.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All four fields default to null.
 */
@Keep
data class EditCommentReqDto(
    @SerializedName("assetId")
    val assetId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("postId")
    val postId: String? = null,
    @SerializedName("commentRefId")
    val commentRefId: String? = null
)
