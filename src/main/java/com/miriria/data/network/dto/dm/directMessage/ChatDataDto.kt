/*
 * Maps one chat message record from JSON, with sender, receiver, room and read details.
 */
package com.miriria.data.network.dto.dm.directMessage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin gives this class a no-arg constructor and keys absent
 * from the JSON stay null. The version property reads the __v key and id reads _id. createdAt is
 * held as a Long while readAt is an Int.
 */
@Keep
data class ChatDataDto(
    @SerializedName("__v")
    val `version`: Int? = null,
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
    @SerializedName("read")
    val read: Boolean? = null,
    @SerializedName("readAt")
    val readAt: Int? = null,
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
    val status: String? = null
)
