package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * isRead is typed String, not Boolean, matching the request DTO's isRead type.
 */
@Keep
data class IsReadNotificationDataDto(
    @c_2("id")
    val id: String? = null,
    @c_2("isRead")
    val isRead: String? = null
)
