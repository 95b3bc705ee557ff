/*
 * Trace text naming the companion ad URL being loaded, built on invoke.
 */
package com.ixletor.vstb7.player.triton.view

internal class LoadCompanionAdMessage(private val url: String) : () -> String {
    override fun invoke() = "Loading companion ad: $url"
}
