/*
 * Lazily produces a log message that embeds the given player state integer.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class ExoStateMessageSupplier(private val state: Int) : () -> String {
    override operator fun invoke() = "Exoplayer state $state"
}
