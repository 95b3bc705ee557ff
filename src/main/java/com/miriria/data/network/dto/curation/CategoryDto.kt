/*
 * Describes one category as Gson reads it; the JSON key _id maps to id, which is a separate field
 * from categoryId.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * categoryVideoCount is nullable, so a missing count reads as null rather than zero.
 */
@Keep
data class CategoryDto(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("categoryVideoCount") val categoryVideoCount: Int? = null,
)
