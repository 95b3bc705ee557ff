/*
 * Carries a notification id and its read state, both kept as nullable strings.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IsReadNotificationDataDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isRead")
    val isRead: String? = null
)
