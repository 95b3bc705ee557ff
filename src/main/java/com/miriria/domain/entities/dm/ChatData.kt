/*
 * Holds one chat message with its room, sender, receiver and read state; every field has a
 * default, so ChatData() can be built with no arguments.
 */
package com.miriria.domain.entities.dm

import androidx.annotation.Keep

@Keep
data class ChatData(
    val version: Int = 0,
    val id: String = "",
    val businessId: String = "",
    val createdAt: Long = 0,
    val message: String = "",
    val messageId: String = "",
    val projectId: String = "",
    val read: Boolean = false,
    val readAt: Int = 0,
    val receiverUserId: String = "",
    val receiverUsername: String = "",
    val roomId: String = "",
    val senderUserId: String = "",
    val senderUsername: String = "",
    val status: String = ""
)
