/*
 * Supplies the debug message logged when a heartbeat reply carries no data.
 */
package com.ixletor.vstb7.heartbeat.internal

internal object NoBlackoutActionLog : () -> String {
    override fun invoke(): String {
        return "Got heartbeat response with no blackout action."
    }
}
