/*
 * Carries a paged discover response: the total, the page number and page size, the videos and
 * hashtags found, and the search keyword, extending BaseResponse.
 */
package com.miriria.domain.entities.discover.allVideo

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class AllVideoInfo(
    val total: Int,
    val page: Int,
    val perPage: Int,
    val data: AllVideoData,
    val searchKeyword: String
) : BaseResponse()
