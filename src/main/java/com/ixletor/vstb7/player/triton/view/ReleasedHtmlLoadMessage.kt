/*
 * Singleton trace text, logged when an HTML load finds no web view.
 */
package com.ixletor.vstb7.player.triton.view

internal object ReleasedHtmlLoadMessage : () -> String {
    override fun invoke() = "Trying to load a companion ad after release() is called."
}
