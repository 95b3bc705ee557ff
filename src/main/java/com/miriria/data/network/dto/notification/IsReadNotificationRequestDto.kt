package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * These are the same fields as IsReadNotificationDataDto in reverse order, so positional
 * constructor calls differ between the two.
 */
@Keep
data class IsReadNotificationRequestDto(
    @c_2("isRead")
    val isRead: String? = null,
    @c_2("id")
    val id: String? = null
)
