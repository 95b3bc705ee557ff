/*
 * Picks the next playback state for an incoming event: given the current state and event, it
 * returns a TransitionInfo pairing a target state with an action, or null when that state does not
 * handle the event. The object keeps no state of its own; everything the actions touch comes from
 * the PlayerContext passed in, and the actions capture its logger and adapter. Each state branch
 * tests events in order and the first match wins. Actions are only built here and never called by
 * this method, so whoever receives the TransitionInfo decides when they run.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.util.TransitionInfo

internal object PlaybackTransitionHandler :
        Function3<PlayerContext, PlaybackState, PlayerEvent, TransitionInfo<PlaybackState>?> {

    override fun invoke(
        context: PlayerContext,
        currentState: PlaybackState,
        event: PlayerEvent
    ): TransitionInfo<PlaybackState>? {
        // The logger is read once so that the trace below and every action built in this call use
        // the same instance.
        val logger = context.logger
        // Every state and event pair is traced before matching, including pairs that end up
        // unhandled and return null.
        logger.trace(StateEventLogMessage(currentState, event))
        // This when has no else and yields a value, so the compiler requires a branch for every
        // PlaybackState; adding a new state means adding a branch here.
        return when (currentState) {
            PlaybackState.IDLE -> {
                when {
                    // Events without data are compared with ==; events that carry data, such as
                    // Seek, Abort and PlaybackError, are matched with is, so the smart-cast event
                    // can be passed into the action.
                    event == PlayerEvent.UserEvent.Load -> {
                        TransitionInfo(PlaybackState.LOADING, LoadAction(context))
                    }

                    // Play while idle also moves to LOADING, but it uses a different action from
                    // Load.
                    event == PlayerEvent.UserEvent.Play -> {
                        TransitionInfo(PlaybackState.LOADING, ReloadAction(context))
                    }

                    event == PlayerEvent.UserEvent.Stop -> {
                        TransitionInfo(PlaybackState.STOPPING, StopPlaybackAction(logger, context))
                    }

                    // A seek while idle keeps the state as IDLE; only the action responds to the
                    // seek.
                    event is PlayerEvent.UserEvent.Seek -> {
                        TransitionInfo(currentState, ApplySeekPositionAction(context, event))
                    }

                    // PlaybackReady while idle goes straight to LOADED without passing through
                    // LOADING.
                    event is PlayerEvent.PlaybackEvent.PlaybackReady -> {
                        TransitionInfo(PlaybackState.LOADED, PlayAction2(logger, context))
                    }

                    else -> null
                }
            }

            PlaybackState.LOADING -> {
                when {
                    event is PlayerEvent.UserEvent.Seek -> {
                        TransitionInfo(currentState, ApplySeekPositionFromEventAction(context, event))
                    }

                    event == PlayerEvent.UserEvent.Stop -> {
                        // The inline action traces and then stops the adapter. STOPPING is left
                        // only through the player events handled in the STOPPING branch below.
                        TransitionInfo(PlaybackState.STOPPING) {
                            logger.trace { "Stopping Playback" }
                            context.playerAdapter.stop()
                        }
                    }

                    event is PlayerEvent.UserEvent.Abort -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackAbortAction(logger, context, event))
                    }

                    // Idle reported by the player during loading is handled by disposing, not
                    // stopping, before entering STOPPING.
                    event == PlayerEvent.PlaybackEvent.PlaybackIdle -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackDisposeAction(logger, context))
                    }

                    // Example: LOADING with PlaybackReady yields TransitionInfo(LOADED,
                    // PlaybackReadyAction(logger, context)).
                    event == PlayerEvent.PlaybackEvent.PlaybackReady -> {
                        TransitionInfo(PlaybackState.LOADED, PlaybackReadyAction(logger, context))
                    }

                    // Pause during loading does not change the state; only the action handles the
                    // request.
                    event == PlayerEvent.UserEvent.Pause -> {
                        TransitionInfo(currentState, LoadingPauseAction(logger, context))
                    }

                    event is PlayerEvent.PlaybackEvent.PlaybackError -> {
                        TransitionInfo(PlaybackState.STOPPING, ErrorAction(logger, context, event))
                    }

                    else -> null
                }
            }

            // In LOADED, both RenderStart and the raw Play event call
            // transitionToPausedOrStartedState, so the helper chooses the target state, not this
            // branch.
            PlaybackState.LOADED -> {
                when {
                    event == PlayerEvent.UserEvent.Play -> {
                        TransitionInfo(currentState, RepeatPlayAction(context))
                    }

                    event == PlayerEvent.UserEvent.Stop -> {
                        TransitionInfo(PlaybackState.STOPPING, StopAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.Seek -> {
                        TransitionInfo(currentState, SeekUserAction(logger, context, event))
                    }

                    event is PlayerEvent.UserEvent.SeekToLiveEdge -> {
                        TransitionInfo(currentState, DefaultLiveSeekAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekForward -> {
                        TransitionInfo(currentState, SeekForwardAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekBack -> {
                        TransitionInfo(currentState, SeekBackAction(logger, context))
                    }

                    // Abort, PlaybackError and PlaybackIdle all lead to STOPPING, each with its
                    // own action.
                    event is PlayerEvent.UserEvent.Abort -> {
                        TransitionInfo(PlaybackState.STOPPING, AbortPlaybackAction(logger, context, event))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackRenderStart -> {
                        transitionToPausedOrStartedState(context, logger)
                    }

                    event is PlayerEvent.PlaybackEvent.PlaybackError -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackErrorAction(logger, context, event))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackIdle -> {
                        TransitionInfo(PlaybackState.STOPPING, DisposeOnExternalStopAction(logger, context))
                    }

                    event == PlayerEvent.RawPlayerEvent.Play -> {
                        transitionToPausedOrStartedState(context, logger)
                    }

                    // A raw Pause while loaded goes directly to PAUSED.
                    event == PlayerEvent.RawPlayerEvent.Pause -> {
                        TransitionInfo(PlaybackState.PAUSED, PausedExternallyAction(logger, context))
                    }

                    else -> null
                }
            }
            // In STARTED, a user Pause and a raw Pause both reach PAUSED, but they use different
            // actions.
            PlaybackState.STARTED -> {
                when {
                    event == PlayerEvent.UserEvent.Pause -> {
                        TransitionInfo(PlaybackState.PAUSED, PausePlayerAction(context))
                    }

                    event == PlayerEvent.RawPlayerEvent.Pause -> {
                        TransitionInfo(PlaybackState.PAUSED, PauseExternallyFlagAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.Seek -> {
                        TransitionInfo(currentState, SeekAction(logger, context, event))
                    }

                    event == PlayerEvent.UserEvent.SeekToLiveEdge -> {
                        TransitionInfo(currentState, SeekToLiveEdgeAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekForward -> {
                        TransitionInfo(currentState, SeekForwardAction2(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekBack -> {
                        TransitionInfo(currentState, SeekBackAction2(logger, context))
                    }

                    event == PlayerEvent.UserEvent.Stop -> {
                        TransitionInfo(PlaybackState.STOPPING, StopPlaybackAction2(logger, context))
                    }

                    event is PlayerEvent.UserEvent.Abort -> {
                        TransitionInfo(PlaybackState.STOPPING, AbortPlaybackAction2(logger, context, event))
                    }

                    // When playback ends, the state returns to LOADED, not IDLE, so a later Play
                    // is handled by RepeatPlayAction in the LOADED branch.
                    event == PlayerEvent.PlaybackEvent.PlaybackEnded -> {
                        TransitionInfo(PlaybackState.LOADED, EndOfSourceAction(logger, context))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackIdle -> {
                        // When the player reports idle while started, the inline action disposes
                        // the adapter rather than stopping it.
                        TransitionInfo(PlaybackState.STOPPING) {
                            logger.trace(PlaybackStoppedExternallyLogMessage)
                            context.playerAdapter.dispose()
                        }
                    }

                    event is PlayerEvent.PlaybackEvent.PlaybackError -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackErrorAction(logger, context, event))
                    }

                    // A raw Stop is matched with is and leads to STOPPING.
                    event is PlayerEvent.RawPlayerEvent.Stop -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackStopAction(logger, context))
                    }
                    else -> null
                }
            }
            // In PAUSED, both a user Play and a raw Play resume to STARTED; seeks keep the state
            // as PAUSED.
            PlaybackState.PAUSED -> {
                when {
                    event == PlayerEvent.UserEvent.Play -> {
                        TransitionInfo(PlaybackState.STARTED, PlayAction(context))
                    }

                    event == PlayerEvent.RawPlayerEvent.Play -> {
                        TransitionInfo(PlaybackState.STARTED, ExternalStartAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.Seek -> {
                        TransitionInfo(currentState, SeekEventAction(logger, context, event))
                    }

                    event is PlayerEvent.UserEvent.SeekToLiveEdge -> {
                        TransitionInfo(currentState, LiveEdgeSeekAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekForward -> {
                        TransitionInfo(currentState, SeekForwardEventAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.SeekBack -> {
                        TransitionInfo(currentState, SeekBackEventAction(logger, context))
                    }

                    event == PlayerEvent.UserEvent.Stop -> {
                        TransitionInfo(PlaybackState.STOPPING, StopPlayerAction(logger, context))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackIdle -> {
                        TransitionInfo(PlaybackState.STOPPING, DisposePlayerAction(logger, context))
                    }

                    event is PlayerEvent.UserEvent.Abort -> {
                        TransitionInfo(PlaybackState.STOPPING, AbortNotifyAction(logger, context, event))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackEnded -> {
                        // This action receives only the logger, so ending from PAUSED needs no
                        // call on the player.
                        TransitionInfo(PlaybackState.LOADED, EndOfSourceTraceAction(logger))
                    }

                    event is PlayerEvent.PlaybackEvent.PlaybackError -> {
                        TransitionInfo(PlaybackState.STOPPING, PlaybackErrorNotifyAction(logger, context, event))
                    }

                    // PlaybackReady while paused moves back to LOADED.
                    event is PlayerEvent.PlaybackEvent.PlaybackReady -> {
                        TransitionInfo(PlaybackState.LOADED, PlayPlayerAction(logger, context))
                    }

                    else -> null
                }
            }
            // STOPPING handles only player-side events: PlaybackIdle, PlaybackError and
            // PlayerDisposed end in IDLE, raw Play and Pause go back to STARTED or PAUSED, and
            // PlaybackEnded goes to LOADED. Every user event returns null here.
            PlaybackState.STOPPING -> {
                when {
                    event == PlayerEvent.PlaybackEvent.PlaybackEnded -> {
                        TransitionInfo(PlaybackState.LOADED, EndOfSourceLogAction(logger))
                    }

                    event == PlayerEvent.PlaybackEvent.PlaybackIdle -> {
                        TransitionInfo(PlaybackState.IDLE, PlaybackStoppedAction(logger, context))
                    }

                    event is PlayerEvent.PlaybackEvent.PlaybackError -> {
                        TransitionInfo(PlaybackState.IDLE, PlaybackErrorAction3(logger, context, event))
                    }

                    // A raw Play during stopping returns to STARTED, so stopping can be undone by
                    // the player.
                    event == PlayerEvent.RawPlayerEvent.Play -> {
                        TransitionInfo(PlaybackState.STARTED, PlaybackStartedExternallyAction(logger, context))
                    }

                    event == PlayerEvent.RawPlayerEvent.Pause -> {
                        TransitionInfo(PlaybackState.PAUSED, PlaybackPausedExternallyAction(logger, context))
                    }

                    // PlayerDisposed ends in IDLE with an action that receives only the logger.
                    event == PlayerEvent.PlaybackEvent.PlayerDisposed -> {
                        TransitionInfo(PlaybackState.IDLE, PlaybackDisposedAction(logger))
                    }

                    else -> null
                }
            }
        }
    }

}
