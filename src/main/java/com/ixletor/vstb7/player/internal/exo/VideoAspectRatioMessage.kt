/*
 * Lazily builds trace text showing a computed video aspect ratio.
 */
package com.ixletor.vstb7.player.internal.exo

internal class VideoAspectRatioMessage(private val aspectRatio: Float) : () -> String {
    override fun invoke(): String {
        return "videoAspectRatio = $aspectRatio"
    }
}
