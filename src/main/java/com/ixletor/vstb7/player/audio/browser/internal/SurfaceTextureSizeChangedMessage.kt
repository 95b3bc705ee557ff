/*
 * Supplies fixed trace text logged when a surface texture's size changes.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceTextureSizeChangedMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture with tag Size has Changed"
    }
}
