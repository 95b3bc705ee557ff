/*
 * Wraps a single WidgetData together with page, perPage and total counts on top of BaseResponse.
 */
package com.miriria.domain.entities.curation

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class WidgetDetailResponse(

    val data: WidgetData,

    val page: Int,

    val perPage: Int,

    val total: Int
): BaseResponse()
