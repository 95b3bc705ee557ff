package com.ixletor.vstb7.player.triton.internal.sbm.model

import com.squareup.moshi.JsonClass

/**
 * One cue point received on a Triton stream's sideband metadata connection: its event name, the
 * stream time it applies at and its properties.
 */
@JsonClass(generateAdapter = true)
data class StreamSidebandMetadata(
    val name: String,
    val timestampMs: Long,
    val properties: Map<String, Any?> = emptyMap()
)
