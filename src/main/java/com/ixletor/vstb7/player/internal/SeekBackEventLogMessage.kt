/*
 * Supplies the trace text logged before a seek-back event.
 */
package com.ixletor.vstb7.player.internal

internal object SeekBackEventLogMessage : ()-> String {
    override fun invoke(): String {
        return "Seeking Back"
    }
}
