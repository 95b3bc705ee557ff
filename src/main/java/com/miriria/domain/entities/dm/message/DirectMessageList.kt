/*
 * Carries a response's message string and its list of MessageData rooms, inheriting whatever
 * BaseResponse adds.
 */
package com.miriria.domain.entities.dm.message

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DirectMessageList(
    val message: String,
    val data: List<MessageData>
) : BaseResponse()
