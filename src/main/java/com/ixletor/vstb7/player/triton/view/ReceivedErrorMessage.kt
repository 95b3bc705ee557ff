/*
 * Trace text pairing the failing URL with the web view's error description, built on invoke.
 */
package com.ixletor.vstb7.player.triton.view

internal class ReceivedErrorMessage(private val failingUrl: String, private val description: String) : () -> String {
    override fun invoke() = "Companion Ad View error: $failingUrl Description:$description"
}
