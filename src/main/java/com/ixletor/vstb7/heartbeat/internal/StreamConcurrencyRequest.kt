/*
 * Describes the JSON body sent on stream concurrency calls: only deviceId is required, and three
 * fields use short wire names.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StreamConcurrencyRequest(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "itemId") val contentId: String? = null,
    @Json(name = "cty") val catalogType: String? = null,
    @Json(name = "prid")  val primaryContentId: String? = null
)
