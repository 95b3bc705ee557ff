/*
 * Maps a like reply with success, message, statusCode and data fields; unlike the other replies
 * here, it does not extend BaseResponseDto.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikePostResponseDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("data")
    val data: LikePostDataDto? = null
)
