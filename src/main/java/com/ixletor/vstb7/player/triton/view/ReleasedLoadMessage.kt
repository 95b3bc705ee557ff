/*
 * Singleton trace text, logged when a URL load finds no web view.
 */
package com.ixletor.vstb7.player.triton.view

internal object ReleasedLoadMessage : () -> String {
    override fun invoke() = "Trying to load a companion ad after release() is called."
}
