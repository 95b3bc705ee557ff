/*
 * Payload carrying the like count that comes back after a like action.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class LikePostData(
    val likeCount: Int
)
