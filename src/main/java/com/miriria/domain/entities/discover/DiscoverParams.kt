/*
 * Carries a curation type with a limit and an offset that page the results.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

@Keep
data class DiscoverParams(
    val curationType: String,
    val limit: Int,
    val offset: Int
)
