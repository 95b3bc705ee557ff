/*
 * Request body for a like action by one user on one video, with a boolean status.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class LikeRequest(
    val videoId: String,
    val userId : String,
    val status: Boolean
)
