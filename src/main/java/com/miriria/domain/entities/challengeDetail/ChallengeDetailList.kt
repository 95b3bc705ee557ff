/*
 * Extends BaseResponse with challenge detail plus page, perPage and total paging values.
 */
package com.miriria.domain.entities.challengeDetail

import androidx.annotation.Keep

import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class ChallengeDetailList(
    val challengeDetailInfo: ChallengeDetailInfo,
    val page: Int,
    val perPage: Int,
    val total: Int
) : BaseResponse()
