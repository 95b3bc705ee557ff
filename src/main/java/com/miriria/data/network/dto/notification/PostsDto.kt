package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A post attached to a video.
 */
@Keep
data class PostsDto(
    @SerializedName("postId") val postId: String? = null,
    @SerializedName("type") val type: String? = null,
)
