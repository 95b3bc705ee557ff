/*
 * Carries a list of WidgetData together with page, perPage and total counts on top of
 * BaseResponse.
 */
package com.miriria.domain.entities.curation

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class WidgetResponse(
    val data: List<WidgetData>,

    val page: Int,

    val perPage: Int,

    val total: Int
) : BaseResponse()
