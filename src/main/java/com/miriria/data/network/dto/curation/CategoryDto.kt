package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both id and categoryId are kept; categoryVideoCount defaults to null, not zero.
 */
@Keep
data class CategoryDto(
    @c_2("_id") val id: String? = null,
    @c_2("categoryId") val categoryId: String? = null,
    @c_2("categoryName") val categoryName: String? = null,
    @c_2("coverImage") val coverImage: String? = null,
    @c_2("categoryVideoCount") val categoryVideoCount: Int? = null,
)
