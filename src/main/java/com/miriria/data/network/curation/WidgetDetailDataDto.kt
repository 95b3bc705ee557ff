/*
 * Wraps the response for a single rail's detail, extending BaseResponseDto with page, perPage and
 * total counts.
 */
package com.miriria.data.network.curation

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * The rail object arrives under the result key, and data stays null when that key is absent.
 */
@Keep
data class WidgetDetailDataDto(
    @SerializedName("result")
    val data: WidgetDataDto? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null
): BaseResponseDto()
