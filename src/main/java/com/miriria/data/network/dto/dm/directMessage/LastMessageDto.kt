/*
 * Holds a room's most recent message, the value DataDto keeps in lastMessage. It names both the
 * sender and the receiver by user id and username, and records the read state.
 */
package com.miriria.data.network.dto.dm.directMessage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so an absent key such as readStatus gives null,
 * which stays distinct from an explicit false.
 */
@Keep
data class LastMessageDto(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("businessId")
    val businessId: String? = null,
    @SerializedName("createdAt")
    val createdAt: Long? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("messageId")
    val messageId: String? = null,
    @SerializedName("projectId")
    val projectId: String? = null,
    @SerializedName("receiverUserId")
    val receiverUserId: String? = null,
    @SerializedName("receiverUsername")
    val receiverUsername: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("senderUserId")
    val senderUserId: String? = null,
    @SerializedName("senderUsername")
    val senderUsername: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("readStatus")
    val readStatus: Boolean? = null
)
