/*
 * Groups one category's name and id with the rail items listed under it.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

@Keep
data class AllCategoriesWidget(
    val categoryName: String,
    val categoryId: String,
    val video: List<AllCategoriesRailItem>,
)
