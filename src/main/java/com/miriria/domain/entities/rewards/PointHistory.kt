/*
 * Holds one page of point history entries with page size, total count and a success flag; data
 * defaults to null.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class PointHistory(
    val data: List<PointHistoryData>? = null,
    val perPage: Int,
    val total: Int,
    val success: Boolean
) : BaseResponse()
