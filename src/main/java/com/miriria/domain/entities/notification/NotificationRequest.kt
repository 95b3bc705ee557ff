/*
 * Carries two Ints, a limit and an offset, for requesting notifications.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class NotificationRequest(
    val limit : Int,
    val offset : Int
)
