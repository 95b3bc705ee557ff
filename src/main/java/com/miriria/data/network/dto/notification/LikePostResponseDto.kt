package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * This does not extend BaseResponseDto, unlike its neighbours, and declares success, message and
 * statusCode itself.
 */
@Keep
data class LikePostResponseDto(
    @c_2("success")
    val success: Boolean? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("statusCode")
    val statusCode: Int? = null,
    @c_2("data")
    val data: LikePostDataDto? = null
)
