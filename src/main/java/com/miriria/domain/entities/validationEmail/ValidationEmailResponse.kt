/*
 * Extends BaseResponse with a required ValidationEmailResult and a success flag, neither nullable.
 */
package com.miriria.domain.entities.validationEmail

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class ValidationEmailResponse(
    val result: ValidationEmailResult,
    val success: Boolean
) : BaseResponse()
