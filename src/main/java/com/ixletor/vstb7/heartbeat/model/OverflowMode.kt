package com.ixletor.vstb7.heartbeat.model

/**
 * Where a live event's playback stands against the event's own window.
 */
enum class OverflowMode {
    PRE_EVENT,
    EVENT,
    POST_EVENT
}
