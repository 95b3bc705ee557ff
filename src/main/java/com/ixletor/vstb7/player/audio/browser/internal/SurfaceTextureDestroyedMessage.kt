/*
 * Supplies fixed trace text logged when a TextureView's surface texture is destroyed.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceTextureDestroyedMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture has been destroyed"
    }
}
