/*
 * Supplies the trace text logged before a seek event.
 */
package com.ixletor.vstb7.player.internal

internal object SeekEventLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking"
    }
}
