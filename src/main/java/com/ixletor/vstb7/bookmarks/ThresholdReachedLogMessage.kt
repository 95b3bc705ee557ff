/*
 * Supplies the trace text logged before the threshold-triggered bookmark deletion.
 */
package com.ixletor.vstb7.bookmarks

internal object ThresholdReachedLogMessage : Function0<String> {
    override fun invoke(): String {
        return "heartbeat bookmark threshold reached, deleting bookmark"
    }
}
