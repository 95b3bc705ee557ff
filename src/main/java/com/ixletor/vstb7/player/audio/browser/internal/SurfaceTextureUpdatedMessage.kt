/*
 * Supplies fixed trace text logged on each surface texture update.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceTextureUpdatedMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture has been updated"
    }
}
