/*
 * Supplies fixed trace text logged when video frames are dropped.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object DroppedFramesMessage : () -> String {
    override fun invoke(): String {
        return "Video Frames were Dropped"
    }
}
