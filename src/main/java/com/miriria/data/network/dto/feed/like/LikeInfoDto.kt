/*
 * Holds the like count that VideoLikeResDto nests under its data key.
 */
package com.miriria.data.network.dto.feed.like

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LikeInfoDto(
    @SerializedName("likeCount")
    val likeCount: Int? = null,
)
