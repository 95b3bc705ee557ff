/*
 * Same two lists as BlockedUserIds, but holding non-null UserInfo records instead of ids.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.UserInfo

@Keep
data class BlockedUsersInfo(
    val blockedByUser: List<UserInfo>,
    val blockedUser: List<UserInfo>
)
