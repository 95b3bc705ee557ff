/*
 * Supplies the trace text logged before seeking forward.
 */
package com.ixletor.vstb7.player.internal

internal object SeekForwardLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking Forward"
    }
}
