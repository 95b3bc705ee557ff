/*
 * One category in the all-categories response: its name and id, with its rail items listed under
 * the videos key.
 */
package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllCategoriesWidgetDto(
    @field:SerializedName("categoryName")
    val categoryName: String? = null,

    @field:SerializedName("categoryId")
    val categoryId: String? = null,

    @field:SerializedName("videos")
    val videos: List<AllCategoriesRailItemDto> = emptyList()
)
