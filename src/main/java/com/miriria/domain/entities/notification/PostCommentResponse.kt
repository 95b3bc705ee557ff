/*
 * Wraps a comment post result: success flag, message, status code and PostCommentData.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class PostCommentResponse(
    val success: Boolean,
    val message: String,
    val statusCode: Int,
    val data: PostCommentData,

    )
