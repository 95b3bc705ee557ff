/*
 * Holds the video list found under a response's "videos" key, which stays null when that key is
 * absent.
 */
package com.miriria.data.network.dto.feed.meta

import androidx.annotation.Keep
import com.miriria.data.network.dto.feed.VideoDto
import com.google.gson.annotations.SerializedName

@Keep
data class DataDto(
    @SerializedName("videos") val videos: List<VideoDto> ? = null
)
