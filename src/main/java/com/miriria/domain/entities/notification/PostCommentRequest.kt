/*
 * Carries asset, user and topic ids plus raw text for posting a comment.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class PostCommentRequest(
    val assetId: String,
    val userId: String,
    val topicId: String,
    val raw: String,
)
