/*
 * Supplies fixed trace text logged when a SurfaceHolder surface is created.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceCreatedMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture has been updated"
    }
}
