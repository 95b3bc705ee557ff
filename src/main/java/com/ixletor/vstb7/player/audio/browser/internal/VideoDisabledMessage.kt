/*
 * Supplies fixed trace text logged when the player disables video.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object VideoDisabledMessage : () -> String {
    override fun invoke(): String {
        return "Video was Disabled"
    }
}
