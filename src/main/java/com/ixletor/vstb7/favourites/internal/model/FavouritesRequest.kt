package com.ixletor.vstb7.favourites.internal.model

import com.squareup.moshi.JsonClass

/**
 * The data model sent the client requests feature.
 */
@JsonClass(generateAdapter = true)
class FavouritesRequest(val itemId: String) {
}
