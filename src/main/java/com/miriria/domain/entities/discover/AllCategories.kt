/*
 * Wraps a response that carries a success flag (false unless given), a message, a status code and
 * the category widgets.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

@Keep
data class AllCategories(
    val success: Boolean = false,
    val message: String,
    val statusCode: Int,
    val data: List<AllCategoriesWidget>,
)
