/*
 * A response type that adds a single String data field to BaseResponse.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class SuggestedUseName(
    var data: String
) : BaseResponse()
