/*
 * Supplies the log message saying the concurrency call processor state was sanitized.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class SanitizedStateMessage : () -> String {
    override fun invoke(): String {
        return "StreamConcurrencyCallProcessor state is sanitized"
    }

}
