/*
 * Supplies fixed trace text logged when the first frame is rendered.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object FirstFrameRenderedMessage : () -> String {
    override fun invoke(): String {
        return "First Frame was Rendered"
    }
}
