package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The success, statusCode and message fields are declared here rather than inherited from
 * BaseResponseDto.
 */
@Keep
class TopProfileResDto(
    @c_2("success")
    val success: Boolean? = null,
    @c_2("statusCode")
    val statusCode: Int? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("data")
    val profileList: List<TopProfileDto>? = null
)
