/*
 * Groups the notifications listed under one date string, as one entry of NotificationInfoDto's
 * data list.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing notifications key keeps the empty-list default.
 */
@Keep
data class NotificationItemDto(
    @SerializedName("date")
    val date: String? = null,

    @SerializedName("notifications")
    val notifications: List<NotificationRailIItemDto> = emptyList(),
)
