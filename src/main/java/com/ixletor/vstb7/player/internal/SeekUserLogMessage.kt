/*
 * Supplies the trace text logged before a user seek.
 */
package com.ixletor.vstb7.player.internal

internal object SeekUserLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking"
    }
}
