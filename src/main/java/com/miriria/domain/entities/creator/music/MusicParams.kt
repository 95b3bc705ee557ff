/*
 * Search text plus limit and offset paging values, all mutable in place.
 */
package com.miriria.domain.entities.creator.music

import androidx.annotation.Keep

@Keep
data class MusicParams(
    var search: String,
    var limit: Int,
    var offset: Int
)
