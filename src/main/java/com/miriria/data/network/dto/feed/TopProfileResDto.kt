/*
 * Parses a response whose success flag, status code and message sit beside a data list of
 * TopProfileDto, read into profileList.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TopProfileResDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val profileList: List<TopProfileDto>? = null
)
