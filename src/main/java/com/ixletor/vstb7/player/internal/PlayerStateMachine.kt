/*
 * Creates the player's state machine and chooses between PAUSED and STARTED after loading.
 * playerStateMachine passes StateMachine.create the PlayerState and PlayerEvent classes, every
 * PlayerState value and StateMachineConfigurer.configure. That configuration wires each
 * sub-machine to one of the handler values declared here.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.util.StateMachine
import com.ixletor.vstb7.util.TransitionInfo

internal val playbackTransitionHandler = PlaybackTransitionHandler

internal val bufferingTransitionHandler = BufferingTransitionHandler

internal val seekingTransitionHandler = SeekingTransitionHandler

/**
 * The context given here is the same PlayerContext later passed to every transition handler.
 */
internal fun playerStateMachine(context: PlayerContext) =
        StateMachine.create(
                context = context,
                states = PlayerState::class,
                events = PlayerEvent::class,
                initialStates = PlayerState.values(),
                configuration = StateMachineConfigurer::configure
        )

// Pauses the player if a pause was requested while loading, otherwise moves on to STARTED
internal fun transitionToPausedOrStartedState(context: PlayerContext, corePlayerLogger: Logger): TransitionInfo<PlaybackState> {
    return if (context.isPlaybackPauseRequired) {
        corePlayerLogger.trace { "Pausing the playback since we received a signal to pause while on LOADING state" }
        context.playerAdapter.pause()
        // Clearing the flag consumes the request once. With the flag true, the first call pauses
        // and returns PAUSED, and the next call returns STARTED.
        context.isPlaybackPauseRequired = false
        TransitionInfo(PlaybackState.PAUSED)
    } else {
        TransitionInfo(PlaybackState.STARTED)
    }
}
