package com.ixletor.vstb7.heartbeat.error

/**
 * Errors a heartbeat answer ends playback with (the handlers add the platform category 0x20000).
 */
enum class HeartbeatErrorCodes(val errorCode: Int, val errorMessage: String) {
    BLACKOUT_ALLOW_UPGRADE_FAILURE(0x0601, "Content is blacked out; an upgrade is required to watch it"),
    BLACKOUT_DENY_FAILURE(0x0602, "Content is blacked out"),
    ACTION_ABORT_ROAMING(0x0603, "Playback stopped: not available while roaming"),
    ACTION_ABORT_NOT_ENTITLED(0x0604, "Playback stopped: not entitled"),
    ACTION_ABORT_BLACKOUT(0x0605, "Playback stopped: blackout")
}
