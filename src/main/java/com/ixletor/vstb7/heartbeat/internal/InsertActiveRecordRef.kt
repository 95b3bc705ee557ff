/*
 * Wraps the manager's insertion of the stream record on active playback as a suspend function.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class InsertActiveRecordRef(private val manager: HeartbeatManagerImpl) : suspend () -> Unit {
    override suspend fun invoke() {
        manager.insertStreamRecordOnPlaybackActive()
    }
}
