/*
 * Request body for posting a comment, mapped to JSON by Gson; it matches the edit request but
 * sends metakeys instead of commentRefId.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.timeLine.MetakeyData
import com.google.gson.annotations.SerializedName

@Keep
data class PostCommentReqDto(
    @SerializedName("assetId")
    val assetId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("metakeys")
    val metakeys: MetakeyData? = null,
    @SerializedName("postId")
    val postId: String? = null
)
