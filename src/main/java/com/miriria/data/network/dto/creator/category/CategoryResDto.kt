package com.miriria.data.network.dto.creator.category

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * The list and the paging counts all default to null; treat null as unknown, not zero.
 */
@Keep
data class CategoryResDto(
    @c_2("result")
    val data: List<CategoryDto>? = null,
    val page: Int? = null,
    @c_2("perPage")
    val perPage: Int? = null,
    @c_2("total")
    val total: Int? = null,
) : BaseResponseDto()
