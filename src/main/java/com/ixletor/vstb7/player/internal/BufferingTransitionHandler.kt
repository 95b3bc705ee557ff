/*
 * Decides buffering transitions: from the current BufferingState and a playback event it returns
 * the next state paired with a logging action, or null when buffering does not change. Each call
 * first traces a heading, the state and the event on the context's logger.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent
import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent.PlaybackBufferingEnd
import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent.PlaybackBufferingStart
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.BufferingState.ACTIVE
import com.ixletor.vstb7.player.model.BufferingState.INACTIVE
import com.ixletor.vstb7.util.TransitionInfo

internal object BufferingTransitionHandler : (PlayerContext, BufferingState, PlaybackEvent) -> TransitionInfo<BufferingState>? {
    override fun invoke(context: PlayerContext, state: BufferingState, event: PlaybackEvent): TransitionInfo<BufferingState>? {
        val logger = context.logger

        // Inside run the logger is the receiver, so "this" below is the logger passed to the log
        // actions.
        return logger.run {
            trace(BufferingTraceMessage)
            trace(BufferingStateTraceMessage(state))
            trace(BufferingEventTraceMessage(event))

            // There is no else branch, so any new BufferingState value needs its own branch to
            // compile. For example, ACTIVE with PlaybackBufferingStart returns null, and ACTIVE
            // with PlaybackBufferingEnd returns INACTIVE.
            when (state) {
                INACTIVE -> when (event) {
                    PlaybackBufferingStart -> TransitionInfo(ACTIVE, LogStartedBuffering(this))
                    else -> null
                }
                ACTIVE -> when (event) {
                    PlaybackBufferingEnd -> TransitionInfo(INACTIVE, LogStoppedBuffering(this))
                    else -> null
                }
            }

        }
    }
}
