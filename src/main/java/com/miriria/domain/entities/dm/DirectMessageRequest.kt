/*
 * Groups room and user ids with paging values, which default to limit 10 and offset 1.
 */
package com.miriria.domain.entities.dm

import androidx.annotation.Keep

@Keep
data class DirectMessageRequest(
    val limit: Int = 10,
    val offset: Int = 1,
    val roomId: String = "",
    val senderUserId: String = "",
    val receiverUserId: String = ""
)
