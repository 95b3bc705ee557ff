package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.Json

/**
 * What a bookmark is kept for: a whole series or a single episode; [type] is the backend's value.
 */
enum class Mode(val type: String) {
    @Json(name = "series")
    SERIES("series"),

    @Json(name = "episode")
    EPISODE("episode")
}
