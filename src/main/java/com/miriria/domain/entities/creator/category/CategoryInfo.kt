/*
 * Holds one category's id, name and cover image string; @Keep stops shrinking from stripping it.
 */
package com.miriria.domain.entities.creator.category

import androidx.annotation.Keep

@Keep
data class CategoryInfo(
    val categoryId: String,
    val categoryName: String,
    val coverImage: String
)
