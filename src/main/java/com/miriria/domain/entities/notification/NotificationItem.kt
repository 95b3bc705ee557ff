/*
 * One date bucket that groups the notifications listed under that date string.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class NotificationItem(
    val date: String,
    val notifications: List<NotificationRailIItem>
)
