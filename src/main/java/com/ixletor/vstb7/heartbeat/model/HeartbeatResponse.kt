package com.ixletor.vstb7.heartbeat.model

import com.ixletor.vstb7.player.event.BlackoutAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A heartbeat answer: the live stream and program boundaries (ISO-8601 times), the next heartbeat
 * token, and an action or blackout the player must apply.
 */
@JsonClass(generateAdapter = true)
data class HeartbeatResponse(
    val liveStartTime: String? = null,
    val liveEndTime: String? = null,
    @Json(name = "pgmId") val programId: String? = null,
    @Json(name = "pgmStartTime") val programStartTime: String? = null,
    @Json(name = "pgmEndTime") val programEndTime: String? = null,
    @Json(name = "pgmBlackout") val programBlackout: Boolean? = null,
    val heartbeatToken: String? = null,
    val live360StartTime: String? = null,
    val live360EndTime: String? = null,
    val heartbeatAction: HeartbeatAction? = null,
    val blackoutAction: BlackoutAction? = null,
    val blackoutUrl: String? = null
)
