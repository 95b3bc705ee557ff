/*
 * Holds the uploadUrl and url strings parsed from JSON; either may be null.
 */
package com.miriria.data.network.dto.creator.s3url

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class S3UrlDto(
    @SerializedName("uploadUrl")
    val uploadUrl: String? = null,
    @SerializedName("url")
    val url: String? = null
)
