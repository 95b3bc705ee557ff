/*
 * Supplies the log message for an exception raised while processing the stream concurrency calls.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class ProcessConcurrencyExceptionLog(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "processStreamConcurrencyCalls exception: $e"
    }
}
