/*
 * Keeps five identity fields, each also present in TagFriendInfo, as a smaller read-only record.
 */
package com.miriria.domain.entities.creator.tagUser

import androidx.annotation.Keep

@Keep
data class TaggedUser(
    val email: String,
    val fullName: String,
    val profileImageUrl: String,
    val userId: String,
    val userName: String
)
