/*
 * Request body that sets one notification's read flag as a string, sent together with a url.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class IsReadNotificationRequest(
    val isRead: String,
    val id: String,
    val url: String
)
