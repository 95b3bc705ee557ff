/*
 * Supplies fixed trace text logged when the video size changes.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object VideoSizeChangedMessage : () -> String {
    override fun invoke(): String {
        return "Video Size was Changed"
    }
}
