/*
 * Wraps a response carrying several rails at once, extending BaseResponseDto with page, perPage
 * and total counts.
 */
package com.miriria.data.network.curation

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Rails arrive under the result key; when that key is absent, data stays an empty list rather than
 * null.
 */
@Keep
data class WidgetResponseDto(
    @SerializedName("result")
    val data: List<WidgetDataDto> = listOf(),
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null
): BaseResponseDto()
