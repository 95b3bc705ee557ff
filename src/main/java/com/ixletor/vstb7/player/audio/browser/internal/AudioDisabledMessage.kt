/*
 * Supplies fixed trace text logged when the player disables audio.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object AudioDisabledMessage : () -> String {
    override fun invoke(): String {
        return "Audio was Disabled"
    }
}
