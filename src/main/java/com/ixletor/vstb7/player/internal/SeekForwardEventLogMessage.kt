/*
 * Supplies the trace text logged before a seek-forward event.
 */
package com.ixletor.vstb7.player.internal

internal object SeekForwardEventLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking Forward"
    }
}
