/*
 * Holds a post's author, text, timestamps and likeCount as Strings; unlike PostCommentData, every
 * field is required.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

@Keep
data class Posts(
    val postId: String,
    val userId: String,
    val fullName: String,
    val userName: String,
    val profileImageUrl: String,
    val createdAt: String,
    val description: String,
    val updatedAt: String,
    val likeCount: String
)
