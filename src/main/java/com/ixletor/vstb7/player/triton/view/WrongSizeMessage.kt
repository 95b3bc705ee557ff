/*
 * Trace text that puts the caller's size text right after the colon.
 */
package com.ixletor.vstb7.player.triton.view

internal class WrongSizeMessage(private val size: String) : () -> String {
    override fun invoke() = "The loaded companion ad doesn't have the right size:$size"
}
