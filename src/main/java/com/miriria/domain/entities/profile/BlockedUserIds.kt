/*
 * Both nullable id lists default to empty when a constructor call omits them.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class BlockedUserIds(
    val blockedByUser: List<String>? = listOf(),
    val blockedUser: List<String>? =listOf()
)
