/*
 * Request body whose two nullable fields default to null and are serialized by Gson as isFollow
 * and followingId.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class UserFollowReqDto(
    @JsonName("isFollow")
    val isFollow: Int? = null,
    @JsonName("followingId")
    val followingId: String? = null
)
