/*
 * Request for one video's notification details, paged by limit and offset.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class NotificationDetailsRequest(
    val videoId: String,
    val limit: Int,
    val offset: Int
)
