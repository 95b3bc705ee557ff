package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Specifies ad metadata
 *
 * @property start Indicates the start offset of the ad
 * @property end Indicates the end of the ad
 * @property type Indicates the type of the ad
 * @property provider Indicates the provider of the ad
 * @property url Indicates the URL of the ad
 */
@Keep
@JsonClass(generateAdapter = true)
data class AdMetadata(
    @Json(name = "start")
    val start: Int,
    @Json(name = "end")
    val end: Int,
    @Json(name = "type")
    val type: AdContentPosition,
    @Json(name = "provider")
    val provider: String,
    @Json(name = "url")
    val url: String
)
