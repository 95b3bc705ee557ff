/*
 * Gson model pairing a post id with raw comment text; both may be null.
 */
package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditCommentDto(
    @SerializedName("postId") val postId: String? = null,
    @SerializedName("raw") val raw: String? = null,
)
