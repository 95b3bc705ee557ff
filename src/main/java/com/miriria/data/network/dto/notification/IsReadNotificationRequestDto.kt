/*
 * Request body naming a notification id and its read state, sent as a string.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IsReadNotificationRequestDto(
    @SerializedName("isRead")
    val isRead: String? = null,
    @SerializedName("id")
    val id: String? = null
)
