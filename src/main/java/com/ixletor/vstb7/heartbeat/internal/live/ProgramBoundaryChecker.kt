/*
 * Contract for a checker that holds a program queue and is fed playhead positions and program
 * info.
 */
package com.ixletor.vstb7.heartbeat.internal.live

import com.ixletor.vstb7.heartbeat.internal.live.model.InternalProgramInfo
import com.ixletor.vstb7.heartbeat.internal.live.model.ProgramQueue

internal interface ProgramBoundaryChecker {
    val programQueue: ProgramQueue
    fun updatePlayheadPosition(playheadPosition: Long)
    fun updateProgramInfo(programInfo: InternalProgramInfo)
}
