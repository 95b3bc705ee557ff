/*
 * Response model pairing the read-state payload with everything inherited from BaseResponse.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class IsReadNotification(
    val data: IsReadNotificationData
): BaseResponse()
