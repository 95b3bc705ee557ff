/*
 * Carries the block lists as plain strings, not UserDataDto records; both are nullable yet default
 * to empty lists.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockedUserDto(
    @SerializedName("blockedByUser") val blockedByUser: List<String>? = emptyList(),
    @SerializedName("blockedUser") val blockedUser: List<String>? = emptyList()
    )
