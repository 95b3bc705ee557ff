/*
 * Supplies fixed trace text logged when a media load is canceled.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object LoadCanceledMessage : () -> String {
    override fun invoke(): String {
        return "Load was Canceled"
    }
}
