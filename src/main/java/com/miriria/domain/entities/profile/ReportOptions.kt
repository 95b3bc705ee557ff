/*
 * Report options response: base response fields plus a ReportsOptionsData payload.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.checkUserNameAvailable.ReportsOptionsData

@Keep
data class ReportOptions(
    val data: ReportsOptionsData
) : BaseResponse()
