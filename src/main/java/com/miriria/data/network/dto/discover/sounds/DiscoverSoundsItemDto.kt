package com.miriria.data.network.dto.discover.sounds

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sound.
 */
@Keep
data class DiscoverSoundsItemDto(
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("artist") val artist: String? = null,
    @SerializedName("businessId") val businessId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("soundId") val soundId: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("projectId") val projectId: String? = null,
    @SerializedName("soundUrl") val soundUrl: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
)
