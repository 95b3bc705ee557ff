/*
 * Preload step that inserts and logs a stream record only when a concurrency service exists.
 */
package com.ixletor.vstb7.heartbeat.internal

internal suspend fun preLoadInsertRecord(manager: HeartbeatManagerImpl) {
    manager.streamConcurrencyService?.let {
        manager.insertStreamRecord(it)
        manager.context.logger.trace(InsertRecordPreloadLog)
    }
}
