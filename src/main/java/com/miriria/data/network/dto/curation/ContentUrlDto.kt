package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * urls may be null; duration, width and height default to null.
 */
@Keep
data class ContentUrlDto(
    @c_2("type") val type: String? = null,
    @c_2("urls") val urls: List<String>? = null,
    @c_2("duration") val duration: Int? = null,
    @c_2("width") val width: Int? = null,
    @c_2("height") val height: Int? = null,
)
