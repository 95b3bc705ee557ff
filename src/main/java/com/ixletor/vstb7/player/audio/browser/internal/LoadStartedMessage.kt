/*
 * Supplies fixed trace text logged when a media load starts.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object LoadStartedMessage : () -> String {
    override fun invoke(): String {
        return "Load was Started"
    }
}
