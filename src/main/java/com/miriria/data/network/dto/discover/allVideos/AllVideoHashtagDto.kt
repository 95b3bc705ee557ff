package com.miriria.data.network.dto.discover.allVideos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A hashtag found by the all-videos search, as AllVideoMapper reads it.
 */
@Keep
data class AllVideoHashtagDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("videoCount") val videoCount: Int = 0,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("backgroundImage") val backgroundImage: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("hashtagId") val hashtagId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("createdTimestamp") val createdTimestamp: String? = null,
    @SerializedName("updatedTimestamp") val updatedTimestamp: String? = null,
    @SerializedName("isChallenge") val isChallenge: Int = 0,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
)
