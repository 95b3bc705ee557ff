package com.miriria.domain.entities.feed.like

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * videoIds must be non-null, though nothing here rejects an empty list.
 */
@Keep
data class VideosLikeRequest(
    @field:c_2("videoIds")
    val videoIds: List<String>
)
