package com.ixletor.vstb7.heartbeat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of a heartbeat: the device, the content played and the playback offset; for a content played
 * within a primary content, its catalog type and primary content id.
 */
@JsonClass(generateAdapter = true)
data class HeartbeatRequest(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "itemId") val contentId: String,
    @Json(name = "offset") val offset: Long? = null,
    @Json(name = "cty") val catalogType: String? = null,
    @Json(name = "prid") val primaryContentId: String? = null
)
