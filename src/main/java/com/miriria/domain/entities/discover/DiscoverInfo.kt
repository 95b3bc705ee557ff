/*
 * Holds one page of rail items with total, page and perPage counts, each of which is zero unless
 * given, and extends BaseResponse.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DiscoverInfo(
    val total: Int = 0,
    val page: Int = 0,
    val perPage: Int = 0,
    val data: List<RailItem>
) : BaseResponse()
