/*
 * Supplies fixed trace text logged when a SurfaceHolder surface is destroyed.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object SurfaceDestroyedMessage : () -> String {
    override fun invoke(): String {
        return "Surface was Destroyed"
    }
}
