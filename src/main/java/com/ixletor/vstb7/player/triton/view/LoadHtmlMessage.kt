/*
 * Trace text that embeds the complete HTML being loaded, built on invoke.
 */
package com.ixletor.vstb7.player.triton.view

internal class LoadHtmlMessage(private val html: String) : () -> String {
    override fun invoke() = "Loading Companion Ad's html: $html"
}
