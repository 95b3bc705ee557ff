/*
 * Describes one member by user id, username, full name, email, profile image URL, status, and
 * project and business ids.
 */
package com.miriria.domain.entities.dm.message

import androidx.annotation.Keep

@Keep
data class Member(
    val id: String,
    val businessId: String,
    val email: String,
    val fullName: String,
    val profileImageUrl: String,
    val projectId: String,
    val status: String,
    val userId: String,
    val userName: String
)
