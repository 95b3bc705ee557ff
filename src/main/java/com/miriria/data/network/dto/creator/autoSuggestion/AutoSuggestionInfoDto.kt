/*
 * Models the auto-suggestion response: paging counters plus one grouped result, alongside the
 * fields inherited from BaseResponseDto.
 */
package com.miriria.data.network.dto.creator.autoSuggestion

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON key result maps to the property data and holds one object, not a list.
 */
@Keep
data class AutoSuggestionInfoDto(

    @JsonKey("total")
    val total: Int? = null,
    @JsonKey("page")
    val page: Int? = null,
    @JsonKey("perPage")
    val perPage: Int? = null,
    @JsonKey("result")
    val data: AutoSuggestionDataDto? = null
) : BaseResponseDto()
