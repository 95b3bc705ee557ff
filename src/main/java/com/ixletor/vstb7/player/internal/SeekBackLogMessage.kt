/*
 * Supplies the trace text logged before seeking back.
 */
package com.ixletor.vstb7.player.internal

internal object SeekBackLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking Back"
    }
}
