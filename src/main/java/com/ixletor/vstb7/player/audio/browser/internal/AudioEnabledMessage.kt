/*
 * Supplies fixed trace text logged when the player enables audio.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object AudioEnabledMessage : () -> String {
    override fun invoke(): String {
        return "Audio was Enabled"
    }
}
