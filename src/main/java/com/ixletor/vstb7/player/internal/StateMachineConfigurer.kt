/*
 * Describes the player state machine as three sub-machines running side by side, one each for
 * playback, buffering and seeking. Each sub-machine has its own state enum, a starting state and a
 * single handler that picks its transitions. The playback sub-machine sees every PlayerEvent,
 * while buffering and seeking only receive PlaybackEvent.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent
import com.ixletor.vstb7.player.internal.PlayerState.BUFFERING
import com.ixletor.vstb7.player.internal.PlayerState.PLAYBACK
import com.ixletor.vstb7.player.internal.PlayerState.SEEKING
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.BufferingState.INACTIVE
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlaybackState.IDLE
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.util.StateMachine.StateMachineBuilder

internal object StateMachineConfigurer {

    /**
     * Each call registers one sub-machine under the PlayerState passed as initialState: PLAYBACK,
     * BUFFERING and SEEKING in turn. The events class limits which events reach that sub-machine's
     * handler.
     */
    fun configure(builder: StateMachineBuilder<PlayerContext, PlayerState, PlayerEvent>) = with(builder) {
        subMachine(
                states = PlaybackState.values(),
                name = PlaybackState::class,
                events = PlayerEvent::class,
                initialState = PLAYBACK,
                configuration = PlaybackSubMachineConfigurer::configure
        )

        // Buffering only reacts to playback events, so user events never reach
        // BufferingTransitionHandler.
        subMachine(
                states = BufferingState.values(),
                name = BufferingState::class,
                events = PlaybackEvent::class,
                initialState = BUFFERING,
                configuration = BufferingSubMachineConfigurer::configure
        )

        subMachine(
                states = SeekingState.values(),
                name = SeekingState::class,
                events = PlaybackEvent::class,
                initialState = SEEKING,
                configuration = SeekingSubMachineConfigurer::configure
        )
    }

    /**
     * Playback starts in IDLE, and all of its transitions come from playbackTransitionHandler.
     */
    private object PlaybackSubMachineConfigurer {

        fun configure(builder: StateMachineBuilder<PlayerContext, PlaybackState, PlayerEvent>) = with(builder) {
            initial(IDLE)
            transitionHandler(playbackTransitionHandler)
        }
    }

    /**
     * Buffering starts INACTIVE, so only a PlaybackBufferingStart can first move it to ACTIVE.
     */
    private object BufferingSubMachineConfigurer {

        fun configure(builder: StateMachineBuilder<PlayerContext, BufferingState, PlaybackEvent>) = with(builder) {
            initial(INACTIVE)
            transitionHandler(bufferingTransitionHandler)
        }
    }

    /**
     * Seeking starts in its own INACTIVE state, and its transitions come from
     * seekingTransitionHandler.
     */
    private object SeekingSubMachineConfigurer {

        fun configure(builder: StateMachineBuilder<PlayerContext, SeekingState, PlaybackEvent>) = with(builder) {
            // The name is qualified because the bare INACTIVE import refers to
            // BufferingState.INACTIVE.
            initial(SeekingState.INACTIVE)
            transitionHandler(seekingTransitionHandler)
        }
    }
}
