/*
 * Supplies a fixed first-frame message as a function object for trace logging.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object FirstFrameLogger : () -> String {
    private const val RENDER_FIRST_FRAME: String = "Rendering first frame"

    override fun invoke(): String {
        return RENDER_FIRST_FRAME
    }
}
