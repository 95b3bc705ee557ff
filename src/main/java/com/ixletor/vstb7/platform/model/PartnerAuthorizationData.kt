/*
 * Holds the content id, deeplink URL and deeplink token, each a required string mapped to a JSON
 * key of the same name.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PartnerAuthorizationData(
    @Json(name = "contentId")
    val contentId: String,

    @Json(name = "deeplinkUrl")
    val deeplinkUrl: String,

    @Json(name = "deeplinkToken")
    val deeplinkToken: String
)
