/*
 * Carries one page of ChatData messages with total, perPage and page counts, and extends
 * BaseResponse.
 */
package com.miriria.domain.entities.dm

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class ChatDetailsResponse(
    val message: String,
    val total: Int,
    val perPage: Int,
    val page: Int,
    val data: List<ChatData>
) : BaseResponse()
