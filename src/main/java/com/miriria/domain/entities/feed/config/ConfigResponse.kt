/*
 * Wraps the config payload in the shared BaseResponse envelope; configResultData has no default,
 * so callers must supply it.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class ConfigResponse(
    val configResultData: ConfigResultData
) : BaseResponse()
