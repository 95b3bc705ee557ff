/*
 * Adds a required Data payload to whatever BaseResponse supplies.
 */
package com.miriria.domain.entities.userValidation

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class UserValidationResponse(
    val data: Data,
) : BaseResponse()
