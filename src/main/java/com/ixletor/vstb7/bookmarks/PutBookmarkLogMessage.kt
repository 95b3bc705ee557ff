/*
 * Supplies the trace text logged before each heartbeat bookmark put.
 */
package com.ixletor.vstb7.bookmarks

internal object PutBookmarkLogMessage : Function0<String> {
    override fun invoke(): String {
        return "heartbeat bookmark put"
    }
}
