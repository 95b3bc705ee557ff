/*
 * Holds the two user-record lists read from JSON keys "blockedByUser" and "blockedUser"; each
 * defaults to an empty list.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockedUserDetailDto(
    @SerializedName("blockedByUser") val blockedByUser: List<UserDataDto> = emptyList(),
    @SerializedName("blockedUser") val blockedUser: List<UserDataDto> = emptyList()
)
