/*
 * Supplies the log message for the start of the heartbeat.
 */
package com.ixletor.vstb7.heartbeat.internal

internal object StartHeartbeatLog : () -> String {
    override fun invoke(): String {
        return "Starting Heartbeat"
    }
}
