package com.ixletor.vstb7.heartbeat.model

/**
 * What the platform tells a playing device to do in a heartbeat answer.
 */
enum class HeartbeatAction {
    ABORT_ROAMING,
    ABORT_NOT_ENTITLED,
    ABORT_BLACKOUT
}
