/*
 * Supplies the trace message logged when the preload step inserts a stream record.
 */
package com.ixletor.vstb7.heartbeat.internal

internal object InsertRecordPreloadLog : () -> String {
    override fun invoke(): String {
        return "Inserting stream record in preload step"
    }
}
