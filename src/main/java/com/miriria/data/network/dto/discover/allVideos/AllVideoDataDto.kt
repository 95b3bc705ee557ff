package com.miriria.data.network.dto.discover.allVideos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The videos found.
 */
@Keep
data class AllVideoDataDto(
    @SerializedName("videos") val videos: List<VideoItemDto>? = null,
    @SerializedName("hashtags") val hashtags: List<AllVideoHashtagDto> = emptyList(),
)
