/*
 * Holds one media entry read from JSON by Gson: a type label, a list of URLs, and an optional
 * duration and pixel size.
 */
package com.miriria.data.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ContentUrlDto(
    @JsonName(value = "type")
    val type: String? = null,
    @JsonName(value = "urls")
    val urls: List<String>? = null,
    @JsonName(value = "duration")
    val duration: Int? = null,
    @JsonName(value = "width")
    val width: Int? = null,
    @JsonName(value = "height")
    val height: Int? = null
)
