/*
 * Holds the log text traced when leftover IMA state is released.
 */
package com.ixletor.vstb7.player.triton

internal object CleanupImaPlayerLog : () -> String {
    override operator fun invoke() = "Cleaning Up IMA Player"
}
