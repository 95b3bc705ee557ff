/*
 * Describes one room by its ids, name, description and members, plus the LastMessage for it,
 * createdAt and updatedAt numbers, a status and an integer version.
 */
package com.miriria.domain.entities.dm.message

import androidx.annotation.Keep

@Keep
data class MessageData(
        val id: String,
        val businessId: String,
        val createdAt: Long,
        val description: String,
        val lastMessage: LastMessage,
        val members: List<Member>,
        val projectId: String,
        val roomId: String,
        val roomName: String,
        val status: String,
        val updatedAt: Long,
        val version: Int
)
