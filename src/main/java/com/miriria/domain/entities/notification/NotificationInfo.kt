/*
 * Notification list response in which data groups entries by date, item holds a flat list and
 * total gives a count.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class NotificationInfo(
    val total: Int,
    val data: List<NotificationItem>,
    val item: List<NotificationRailIItem>
) : BaseResponse()
