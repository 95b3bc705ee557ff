/*
 * Report response that adds a nullable list of strings to the fields of BaseResponse.
 */
package com.miriria.domain.entities.feed.report

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class ReportVideo (
    val listData : List<String>? = emptyList()
):BaseResponse()
