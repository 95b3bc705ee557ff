/*
 * Request body pairing a video id and a user id with a status flag for the like action.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeRequestDto(
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
