/*
 * Maps one page of chat records and its paging counts (page, perPage, total) from JSON, on top of
 * the base response fields.
 */
package com.miriria.data.network.dto.dm.directMessage

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * The records come from the result key into data, which defaults to an empty list when that key is
 * absent.
 */
@Keep
data class ChatResponseDto(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("result")
    val data: List<ChatDataDto> = emptyList()
) : BaseResponseDto()
