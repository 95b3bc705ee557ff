/*
 * Program metadata whose times are kept only as strings, as produced by
 * InternalProgramInfo.getProgramInfo.
 */
package com.ixletor.vstb7.heartbeat.internal.live.model

import com.ixletor.vstb7.player.event.StreamTimelineMetadata

internal data class ProgramInfo(
        var programId: String? = null,
        var programStartTime: String? = null,
        var programEndTime: String? = null,
        var isBlackout: Boolean = false
): StreamTimelineMetadata
