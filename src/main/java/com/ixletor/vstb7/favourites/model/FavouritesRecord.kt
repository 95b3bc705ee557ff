package com.ixletor.vstb7.favourites.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The data model for exposed feature.
 *
 * @property contentId The content ID that added into the favourites list.
 * @property timestamp The timestamp when the content adds into the favourites list.
 *
 */
@JsonClass(generateAdapter = true)
data class FavouritesRecord(
        @Json(name = "itemId") var contentId: String,
        @Json(name = "ut") var timestamp: Long = Long.MIN_VALUE) {
}
