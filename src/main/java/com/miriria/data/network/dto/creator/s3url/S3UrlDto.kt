package com.miriria.data.network.dto.creator.s3url

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both URLs default to null, so check each one before using it.
 */
@Keep
data class S3UrlDto(
    @c_2("uploadUrl")
    val uploadUrl: String? = null,
    @c_2("url")
    val url: String? = null
)
