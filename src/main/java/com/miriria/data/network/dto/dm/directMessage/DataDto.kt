/*
 * Models one direct-message room as Gson reads it from JSON. Each SerializedName ties a property
 * to its wire key, so "_id" fills id and "__v" fills version. The room nests its MemberDto list
 * and a LastMessageDto.
 */
package com.miriria.data.network.dto.dm.directMessage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the class through code shrinking, since Gson reaches it only by reflection. Every
 * parameter has a default, so an absent key leaves null, or an empty members list.
 */
@Keep
data class DataDto(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("businessId")
    val businessId: String? = null,
    @SerializedName("createdAt")
    val createdAt: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("lastMessage")
    val lastMessage: LastMessageDto? = null,
    @SerializedName("members")
    val members: List<MemberDto> = listOf(),
    @SerializedName("projectId")
    val projectId: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("roomName")
    val roomName: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: Long? = null,
    @SerializedName("__v")
    val version: Int? = null
)
