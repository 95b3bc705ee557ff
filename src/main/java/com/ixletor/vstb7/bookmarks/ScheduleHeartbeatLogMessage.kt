/*
 * Supplies the trace text logged whenever the next heartbeat is queued.
 */
package com.ixletor.vstb7.bookmarks

internal object ScheduleHeartbeatLogMessage : Function0<String> {
    override fun invoke(): String {
        return "Scheduling next Bookmark Heartbeat"
    }
}
