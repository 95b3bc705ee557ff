/*
 * Payload naming one notification by id, with its read flag held as text rather than a boolean.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class IsReadNotificationData(
    val id: String,
    val isRead: String
)
