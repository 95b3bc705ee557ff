/*
 * Supplies fixed trace text logged when a SurfaceHolder surface changes.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceChangedMessage : () -> String {
    override fun invoke(): String {
        return "Surface Texture  has been changed"
    }
}
