/*
 * Read-only reply pairing message, status code and success flag with LikeUnlikeInfo.
 */
package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep

@Keep
data class VideoLikeUnlike(
    val message: String,
    val statusCode: Int,
    val success: Boolean,
    val likeUnlikeInfo: LikeUnlikeInfo
)
