/*
 * Holds one posted comment's fields as Strings, likeCount and timestamps included.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

/**
 * Each field defaults to empty, allowing construction with no arguments.
 */
@Keep
data class PostCommentData(
    val postId: String = "",
    val fullName: String = "",
    val userId: String = "",
    val userName: String = "",
    val profileImageUrl: String = "",
    val createdAt: String = "",
    val description: String = "",
    val updatedAt: String = "",
    val likeCount: String = "",
)
