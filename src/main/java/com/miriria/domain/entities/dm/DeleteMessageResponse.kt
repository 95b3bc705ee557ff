/*
 * Reports the result of a message deletion; success stays null unless given.
 */
package com.miriria.domain.entities.dm

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DeleteMessageResponse(
    val success: Boolean? = null
) : BaseResponse()
