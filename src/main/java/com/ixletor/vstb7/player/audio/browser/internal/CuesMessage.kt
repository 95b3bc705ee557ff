/*
 * Supplies fixed trace text logged when the text cue group changes.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object CuesMessage : () -> String {
    override fun invoke(): String {
        return "Change in cue group"
    }
}
