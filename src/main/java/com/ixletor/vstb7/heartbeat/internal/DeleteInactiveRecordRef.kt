/*
 * Wraps the manager's deletion of the stream record on inactive playback as a suspend function.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class DeleteInactiveRecordRef(private val manager: HeartbeatManagerImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        manager.deleteStreamRecordOnPlaybackInactive()
    }
}
