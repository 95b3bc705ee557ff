package com.ixletor.vstb7.favourites.model

import com.squareup.moshi.JsonClass

/**
 * How many favourites the user has.
 */
@JsonClass(generateAdapter = true)
data class FavouritesCount(
    val count: Int
)
