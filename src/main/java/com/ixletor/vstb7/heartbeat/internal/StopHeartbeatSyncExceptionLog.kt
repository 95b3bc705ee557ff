/*
 * Supplies the log message for an exception raised while stopping the heartbeat synchronously.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class StopHeartbeatSyncExceptionLog(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "stopHeartbeatSync exception: $e"
    }
}
