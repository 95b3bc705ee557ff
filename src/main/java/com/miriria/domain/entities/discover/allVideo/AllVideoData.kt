/*
 * Groups the videos and hashtags of a discover result; both lists default to empty when not
 * supplied.
 */
package com.miriria.domain.entities.discover.allVideo

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class AllVideoData(
    val videos: List<VideoInfo> = emptyList(),
    val hashtags: List<HashtagItem> = emptyList()
)
