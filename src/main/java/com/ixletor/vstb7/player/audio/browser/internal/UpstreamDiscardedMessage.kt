/*
 * Supplies fixed trace text logged when upstream media data is discarded.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object UpstreamDiscardedMessage : () -> String {
    override fun invoke(): String {
        return "Upstream was Discarded"
    }
}
