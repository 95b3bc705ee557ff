package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/creator/report (a user report), read by ReportResMapper.
 */
@Keep
class ReportResDto(
    @SerializedName("result") val data: ReportDataDto? = null,
) : BaseResponseDto()
