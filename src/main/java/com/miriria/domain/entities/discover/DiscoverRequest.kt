/*
 * Carries search text, a category id and limit/offset paging, while type may be left out when the
 * request is built.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

@Keep
data class DiscoverRequest(
    val search: String,
    val categoryId: String,
    val limit: Int,
    val offset: Int,
    val type: String = ""
)
