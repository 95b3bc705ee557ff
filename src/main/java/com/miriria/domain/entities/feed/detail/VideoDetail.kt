/*
 * Holds a paged video detail response: status, page counts and detail info.
 */
package com.miriria.domain.entities.feed.detail

import androidx.annotation.Keep

@Keep
data class VideoDetail(
    val success: Boolean,
    val message: String,
    val page: Int,
    val perPage: Int,
    val total: Int,
    val videoDetailInfo: VideoDetailInfo
)
