/*
 * Holds one sound's metadata as read from JSON by Gson. Every parameter defaults to null, which
 * gives the class a no-argument constructor, so any key missing from the payload leaves its
 * property null.
 */
package com.miriria.data.network.dto.soundDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Times appear twice: createdAt and updatedAt are strings, while createdTimestamp and
 * updatedTimestamp are nullable Long numbers. Duration is kept as a string and is not parsed.
 */
@Keep
data class SoundDetailItemDto(
    @JsonName("soundId") val soundId: String? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("name") val name: String? = null,
    @JsonName("duration") val duration: String? = null,
    @JsonName("artist") val artist: String? = null,
    @JsonName("language") val language: String? = null,
    @JsonName("type") val type: String? = null,
    @JsonName("description") val description: String? = null,
    @JsonName("status") val status: String? = null,
    @JsonName("thumbnail") val thumbnail: String? = null,
    @JsonName("soundUrl") val soundUrl: String? = null,
    @JsonName("createdAt") val createdAt: String? = null,
    @JsonName("updatedAt") val updatedAt: String? = null,
    @JsonName("createdTimestamp") val createdTimestamp: Long? = null,
    @JsonName("updatedTimestamp") val updatedTimestamp: Long? = null,
    @JsonName("projectId") val projectId: String? = null,
    @JsonName("businessId") val businessId: String? = null
)
