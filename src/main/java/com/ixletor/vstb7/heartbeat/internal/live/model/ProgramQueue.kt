/*
 * Pairs the current and next program, and either may be null.
 */
package com.ixletor.vstb7.heartbeat.internal.live.model

internal data class ProgramQueue(
        var currentProgram: InternalProgramInfo?,
        var nextProgram: InternalProgramInfo?)
