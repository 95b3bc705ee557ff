package com.ixletor.vstb7.heartbeat.internal.model

/**
 * Identifiers of the finalizing actions for live events and programs.
 */
internal enum class LiveEventFinalizerID {
    /**
     * Each name pairs a trigger (event start or end, overflow end, program end) with its playback
     * action.
     */
    EVENT_START_ACTION_START_PLAYBACK,
    EVENT_END_ACTION_STOP_PLAYBACK,
    EVENT_END_ACTION_NONE,
    OVERFLOW_EVENT_END_ACTION_NONE,
    OVERFLOW_EVENT_END_ACTION_STOP_PLAYBACK,
    PROGRAM_END_ACTION_NONE,
    PROGRAM_END_ACTION_START_PLAYBACK
}
