package com.miriria.data.network.dto.creator.category

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so callers must handle absent values.
 */
@Keep
data class CategoryDto(
    @c_2("categoryId")
    val categoryId: String? = null,
    @c_2("categoryName")
    val categoryName: String? = null,
    @c_2("coverImage")
    val coverImage: String? = null
)
