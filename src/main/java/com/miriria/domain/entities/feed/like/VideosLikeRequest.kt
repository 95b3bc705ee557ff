/*
 * Request body carrying a list of video ids under the "videoIds" JSON key.
 */
package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideosLikeRequest(
    @field:SerializedName("videoIds")
    val videoIds: List<String>
)
