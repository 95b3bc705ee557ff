/*
 * Mutable program record whose start and end times are string-and-number pairs.
 */
package com.ixletor.vstb7.heartbeat.internal.live.model

import com.ixletor.vstb7.player.event.StreamTimelineMetadata

internal data class InternalProgramInfo(
        var programId: String?=null,
        var programStartTime: Pair<String, Long>? = null,
        var programEndTime: Pair<String, Long>? = null,
        var isBlackout: Boolean=false
): StreamTimelineMetadata {

    /**
     * Builds a ProgramInfo that keeps only the string half of each time; a null time stays null,
     * and the id and blackout flag are copied.
     */
    fun getProgramInfo(): ProgramInfo {
        return ProgramInfo(
                programId = programId,
                programStartTime = programStartTime?.first,
                programEndTime = programEndTime?.first,
                isBlackout = isBlackout
        )
    }
}
