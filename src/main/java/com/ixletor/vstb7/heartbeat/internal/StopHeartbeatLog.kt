/*
 * Supplies the log message for the stop of the heartbeat.
 */
package com.ixletor.vstb7.heartbeat.internal

internal object StopHeartbeatLog : () -> String {
    override fun invoke(): String {
        return "Stopping Heartbeat"
    }
}
