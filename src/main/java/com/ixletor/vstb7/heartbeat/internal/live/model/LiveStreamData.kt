/*
 * Live stream state: optional start and end times as string-and-number pairs, an event type and an
 * overflow mode.
 */
package com.ixletor.vstb7.heartbeat.internal.live.model

import com.ixletor.vstb7.heartbeat.model.OverflowMode

internal data class LiveStreamData(
        var streamStartTime: Pair<String, Long>? = null,
        var streamEndTime: Pair<String, Long>? = null,
        var eventType: String? = null,
        var overflowMode: OverflowMode? = null
)
