/*
 * A page of CategoryInfo entries with page, perPage and total counts, extending BaseResponse;
 * listCategory defaults to an empty list.
 */
package com.miriria.domain.entities.creator.category

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class CategoryList(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listCategory: List<CategoryInfo> = listOf()
):BaseResponse()
