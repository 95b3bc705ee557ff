package com.miriria.data.network.dto.creator.uploadVideoOnSingedUrl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Code is a String, not a number; all four fields may be null.
 */
@Keep
data class UploadVideoOnSignedUrlResDto(
    @c_2("protocol") val protocol: String? = null,
    @c_2("code") val code: String? = null,
    @c_2("message") val message: String? = null,
    @c_2("url") val url: String? = null,
)
