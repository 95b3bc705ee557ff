/*
 * Builds a log message showing a seeking state each time it is invoked.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.model.SeekingState

internal class SeekingStateMessage(private val state: SeekingState) : Function0<String> {

    override fun invoke(): String = "State: $state"

}
