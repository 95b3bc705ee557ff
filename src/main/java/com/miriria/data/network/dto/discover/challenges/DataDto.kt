package com.miriria.data.network.dto.discover.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One challenge with its videos.
 */
@Keep
data class DataDto(
    @SerializedName("backgroundImage") val backgroundImage: String? = null,
    @SerializedName("bannerImage") val bannerImage: String? = null,
    @SerializedName("hashtagId") val hashtagId: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("videoCount") val videoCount: Int,
    @SerializedName("videos") val videos: List<VideoDto> = emptyList(),
)
