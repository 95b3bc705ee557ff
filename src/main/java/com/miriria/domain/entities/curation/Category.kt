/*
 * Immutable curation category record: identifiers, display name, cover image and video count.
 */
package com.miriria.domain.entities.curation

import androidx.annotation.Keep

@Keep
data class Category(
    val id: String,
    val categoryId: String,
    val categoryName: String,
    val coverImage: String,
    val categoryVideoCount: Int
    )
