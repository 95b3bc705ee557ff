/*
 * Supplies fixed trace text logged when a TextureView's surface texture becomes available.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceTextureAvailableMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture  is Available"
    }
}
