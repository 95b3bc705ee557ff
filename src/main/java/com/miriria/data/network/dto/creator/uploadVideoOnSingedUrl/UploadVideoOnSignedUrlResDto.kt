/*
 * Models a signed-URL upload response with protocol, code, message and url, all strings; code is a
 * String, not a number, and any missing key stays null.
 */
package com.miriria.data.network.dto.creator.uploadVideoOnSingedUrl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadVideoOnSignedUrlResDto(
    @SerializedName("protocol") val protocol: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("url") val url: String? = null,
)
