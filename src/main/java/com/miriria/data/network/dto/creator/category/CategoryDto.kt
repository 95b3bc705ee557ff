/*
 * Holds one category entry parsed from JSON; every field is nullable, so a missing key leaves
 * null.
 */
package com.miriria.data.network.dto.creator.category

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryDto(
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("coverImage")
    val coverImage: String? = null
)
