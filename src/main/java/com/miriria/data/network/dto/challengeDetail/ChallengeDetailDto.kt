/*
 * Gson model of a challenge detail response: paging counts plus the fields inherited from
 * BaseResponseDto.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as JsonName

/**
 * The JSON key result is read into data, and a missing key leaves its field null.
 */
@Keep
data class ChallengeDetailDto (
    @JsonName("result")
    val data: ChallengeDetailDataDto? = null,
    @JsonName("page")
    val page: Int? = null,
    @JsonName("perPage")
    val perPage: Int? = null,
    @JsonName("total")
    val total: Int? = null
): BaseResponseDto()
