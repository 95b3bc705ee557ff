/*
 * Mutable search text with limit and offset paging values for category queries.
 */
package com.miriria.domain.entities.creator.category

import androidx.annotation.Keep

@Keep
data class CategoryParams(
    var search: String,
    var limit: Int,
    var offset: Int
)
