package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of POST v1/user/follow.
 */
@Keep
data class UserFollowResDto(
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("success") val success: Boolean? = null,
)
