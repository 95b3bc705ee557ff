/*
 * Immutable user record holding identity strings, a profile image URL, a status, and comment, like
 * and share counts.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class TimelineUserData(
    val commentCount: Int,
    val fullName: String,
    val id: String,
    val likeCount: Int,
    val profileImageUrl: String,
    val shareCount: Int,
    val status: String,
    val userId: String,
    val userName: String
)
