/*
 * Holds one chat message: its sender and receiver ids and usernames, its room, project and
 * business ids, a createdAt number, a status string and a readStatus flag.
 */
package com.miriria.domain.entities.dm.message

import androidx.annotation.Keep

@Keep
data class LastMessage(
    val id: String,
    val businessId: String,
    val createdAt: Long,
    val message: String,
    val messageId: String,
    val projectId: String,
    val receiverUserId: String,
    val receiverUsername: String,
    val roomId: String,
    val senderUserId: String,
    val senderUsername: String,
    val status: String,
    val readStatus: Boolean
)
