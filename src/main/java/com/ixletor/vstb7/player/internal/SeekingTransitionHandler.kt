/*
 * Maps the current seeking state and a playback event to the next seeking state, moving INACTIVE
 * to ACTIVE on seek start and back on seek end; every other pairing returns null, meaning no
 * transition.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.util.TransitionInfo

/**
 * Transition handler for [SeekingState]
 */
internal object SeekingTransitionHandler : (PlayerContext, SeekingState, PlayerEvent.PlaybackEvent) -> TransitionInfo<SeekingState>? {
    override fun invoke(
        context: PlayerContext,
        state: SeekingState,
        event: PlayerEvent.PlaybackEvent
    ): TransitionInfo<SeekingState>? {
        val logger: Logger = context.logger
        logger.trace { "Seeking transition handler invoked" }
        logger.trace { "Current seeking state: $state" }
        logger.trace { "Received playback event: $event" }

        // With no else branch, this when must cover every SeekingState value to compile, so a new
        // state forces a case here.
        return when (state) {
            SeekingState.INACTIVE -> when (event) {
                PlayerEvent.PlaybackEvent.PlaybackSeekStart -> TransitionInfo(SeekingState.ACTIVE) { logger.trace { "Seeking started" } }
                else -> null
            }
            // A seek start arriving while ACTIVE returns null, so a repeated start leaves the
            // state unchanged.
            SeekingState.ACTIVE -> when (event) {
                PlayerEvent.PlaybackEvent.PlaybackSeekEnd -> TransitionInfo(SeekingState.INACTIVE) { logger.trace { "Seeking stopped" } }
                else -> null
            }
        }
    }
}
