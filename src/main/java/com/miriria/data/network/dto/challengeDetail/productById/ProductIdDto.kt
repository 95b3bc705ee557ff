/*
 * Maps a paged response whose "result" object becomes a ChallengeDetailDataDto, adding page,
 * perPage and total to the BaseResponseDto fields.
 */
package com.miriria.data.network.dto.challengeDetail.productById

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.challengeDetail.ChallengeDetailDataDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys parse without error.
 */
@Keep
data class ProductIdDto(
	@SerializedName("result") val data: ChallengeDetailDataDto? = null,
	@SerializedName("page") val page: Int? = null,
	@SerializedName("perPage") val perPage: Int? = null,
	@SerializedName("total") val total: Int? = null
) : BaseResponseDto()
