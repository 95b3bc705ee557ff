package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * The answer to a user report: the report as the server recorded it, with the common status fields.
 */
@Keep
data class ReportResponse(
    val data: ReportData
) : BaseResponse()
