package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One category with its videos; the list is non-null, defaulting empty.
 */
@Keep
data class AllCategoriesWidgetDto(
    @field:c_2("categoryName")
    val categoryName: String? = null,

    @field:c_2("categoryId")
    val categoryId: String? = null,

    @field:c_2("videos")
    val videos: List<AllCategoriesRailItemDto> = emptyList()
)
