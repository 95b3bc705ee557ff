/*
 * Builds the trace text naming the current buffering state, only when invoked.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.model.BufferingState

internal class BufferingStateTraceMessage(private val state: BufferingState) : () -> String {
    override fun invoke() = "State: $state"
}
