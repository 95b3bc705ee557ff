/*
 * Supplies fixed trace text logged when the player enables video.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object VideoEnabledMessage : () -> String {
    override fun invoke(): String {
        return "Video was Enabled"
    }
}
