/*
 * Constant trace text logged when video frames are reported as dropped; it does not include the
 * count.
 */
package com.ixletor.vstb7.player.internal.exo

internal object DroppedVideoFramesMessage : () -> String {
    override fun invoke(): String {
        return "Video Frames were Dropped"
    }
}
