/*
 * Pairs an asset id and a view count with its VideoInfo metadata.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class TimelineVideoData(
    val assetId: String,
    val metakeyData: VideoInfo,
    val viewCount: Int
)
