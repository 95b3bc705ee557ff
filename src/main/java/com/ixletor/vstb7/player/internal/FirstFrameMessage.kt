/*
 * Supplies a fixed log message for when the first frame is rendered.
 */
package com.ixletor.vstb7.player.internal

internal object FirstFrameMessage : () -> String {
    override fun invoke() = "Rendering first frame"
}
