/*
 * Holds optional stream start and end times, each a string-and-number pair.
 */
package com.ixletor.vstb7.heartbeat.internal.live.model

internal data class Live360DegreeStreamData(
        var streamStartTime: Pair<String, Long>? = null,
        var streamEndTime: Pair<String, Long>? = null)
