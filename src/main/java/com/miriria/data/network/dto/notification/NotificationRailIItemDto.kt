/*
 * Describes one notification as Gson reads it: who acted (actingUserId, actingUserProfileImage),
 * which event happened, on which asset and its type, and for which user.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every value arrives as a nullable String except createdAt, which is a Long, so isRead is held as
 * text rather than a Boolean; the property discription matches the JSON key of the same spelling.
 */
@Keep
data class NotificationRailIItemDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("assetId")
    val assetId: String? = null,

    @SerializedName("assetType")
    val assetType: String? = null,

    @SerializedName("event")
    val event: String? = null,

    @SerializedName("actingUserId")
    val actingUserId: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("discription")
    val discription: String? = null,

    @SerializedName("actingUserProfileImage")
    val actingUserProfileImage: String? = null,

    @SerializedName("isRead")
    val isRead: String? = null,

    @SerializedName("createdAt")
    val createdAt: Long? = null,

    @SerializedName("videoThumbnail")
    val videoThumbnail: String? = null
)
