/*
 * Describes a request to post a comment: the asset, the user, a topic, and the comment text under
 * the key "raw".
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can build it with only the values it has.
 */
@Keep
data class PostCommentRequestDto(
    @SerializedName("assetId")
    val assetId: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("topicId")
    val topicId: String? = null,

    @SerializedName("raw")
    val raw: String? = null
)
