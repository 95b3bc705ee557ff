/*
 * Supplies fixed trace text logged when audio output underruns.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object AudioUnderrunMessage : () -> String {
    override fun invoke(): String {
        return "Audio Underrun"
    }
}
