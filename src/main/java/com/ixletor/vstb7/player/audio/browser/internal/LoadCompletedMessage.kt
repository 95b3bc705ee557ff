/*
 * Supplies fixed trace text logged when a media load completes.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object LoadCompletedMessage : () -> String {
    override fun invoke(): String {
        return "Load was Completed"
    }
}
