/*
 * Trace text naming the URL about to open externally, built on invoke.
 */
package com.ixletor.vstb7.player.triton.view

internal class LaunchBrowserMessage(private val url: String) : () -> String {
    override fun invoke() = "Launching external ad: $url"
}
