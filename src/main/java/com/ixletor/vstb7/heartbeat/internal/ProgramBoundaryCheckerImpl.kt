/*
 * Tracks the live program the playhead is in and reports changes through boundaryChangeCallback.
 * programQueue holds the current program and at most one queued next program. updateProgramInfo
 * fills the queue, and updatePlayheadPosition advances it.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.heartbeat.internal.live.ProgramBoundaryChecker
import com.ixletor.vstb7.heartbeat.internal.live.model.InternalProgramInfo
import com.ixletor.vstb7.heartbeat.internal.live.model.ProgramInfo
import com.ixletor.vstb7.heartbeat.internal.live.model.ProgramQueue

internal class ProgramBoundaryCheckerImpl(
    private val internalProgramInfo: InternalProgramInfo,
    val boundaryChangeCallback: (ProgramInfo?) -> Unit
) : ProgramBoundaryChecker {
    override var programQueue: ProgramQueue = ProgramQueue(null, null)

    init {
        programQueue.currentProgram = internalProgramInfo
    }

    override fun updatePlayheadPosition(playheadPosition: Long) {
        programQueue.currentProgram?.let {
            // Requires the current program to have an end time; a null programEndTime or a null
            // second throws here.
            val programEndTime = it.programEndTime?.second!!
            // With an end of 1000, a playhead at 1000 advances, but a playhead at 999 does not.
            if (playheadPosition >= programEndTime) {
                programQueue.currentProgram = null
                // Promotes the queued program and reports it; if none is queued, the callback
                // receives null.
                programQueue.nextProgram?.let {
                    programQueue.currentProgram = it
                    programQueue.nextProgram = null
                    boundaryChangeCallback(programQueue.currentProgram?.getProgramInfo())
                } ?: boundaryChangeCallback(null)
            }
        }
    }

    override fun updateProgramInfo(internalProgramInfo: InternalProgramInfo) {
        programQueue.currentProgram?.let {
            // A matching start time means it is the same program, so nothing is queued.
            if (it.programStartTime?.second != internalProgramInfo.programStartTime?.second) {
                programQueue.nextProgram = internalProgramInfo
            }
        } ?: run {
            programQueue.currentProgram = internalProgramInfo
            boundaryChangeCallback(programQueue.currentProgram?.getProgramInfo())
        }
    }
}
