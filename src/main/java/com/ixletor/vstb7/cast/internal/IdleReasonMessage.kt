package com.ixletor.vstb7.cast.internal

internal class IdleReasonMessage(private val adapter: CastPlayerAdapter) {

    /**
     * Describes the idle reason reported by the current media status of the remote media client.
     */
    fun getIdleReasonText(): String {
        val remoteMediaClient = adapter.remoteMediaClient
        val mediaStatus = remoteMediaClient?.mediaStatus
        val idleReason = mediaStatus?.idleReason
        // A missing client or status shows up as the text "null" instead of failing.
        return "Player Idle reason: $idleReason"
    }
}
