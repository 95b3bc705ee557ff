/*
 * Describes one curated rail as Gson reads it from JSON, with the rail's entries nested as
 * RailItemDto objects under the itemList key and exposed as data.
 */
package com.miriria.data.network.curation

import com.miriria.data.network.dto.curation.RailItemDto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON then keep these defaults, leaving data an empty list.
 */
@Keep
data class WidgetDataDto(
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("placement")
    val placement: String? = null,
    @SerializedName("railId")
    val railId: String? = null,
    @SerializedName("railName")
    val railName: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("itemCount")
    val itemCount: Int? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("itemList")
    val data: List<RailItemDto> = listOf()
)
