/*
 * Describes a content item's media: its type, a list of URLs, and nullable duration, width and
 * height; a missing urls key gives null, not an empty list.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentUrlDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("urls") val urls: List<String>? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
)
