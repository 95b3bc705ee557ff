/*
 * Maps one category JSON object through Gson, keeping the server's "_id" separate from its own
 * categoryId field.
 */
package com.miriria.data.network.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property defaults to null, so the class gets a no-argument constructor and any key missing
 * from the JSON stays null.
 */
@Keep
data class CategoryDto(
    @JsonName("_id")
    val id: String? = null,
    @JsonName("categoryId")
    val categoryId: String? = null,
    @JsonName("categoryName")
    val categoryName: String? = null,
    @JsonName("coverImage")
    val coverImage: String? = null,
    @JsonName("categoryVideoCount")
    val categoryVideoCount: Int? = null,
)
