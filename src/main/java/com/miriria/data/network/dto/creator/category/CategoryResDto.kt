/*
 * Wraps a page of categories in the shared base response, reading the list from "result".
 */
package com.miriria.data.network.dto.creator.category

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryResDto(
    @SerializedName("result")
    val data: List<CategoryDto>? = null,
    val page: Int? = null,
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
) : BaseResponseDto()
