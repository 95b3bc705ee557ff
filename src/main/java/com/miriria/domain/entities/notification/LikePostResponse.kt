/*
 * Reply to a like action, with a success flag, a message and the like-count payload.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class LikePostResponse(
    val success: Boolean,
    val message : String,
    val data : LikePostData
)
