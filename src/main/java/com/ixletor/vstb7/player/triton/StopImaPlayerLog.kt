/*
 * Holds the log text traced just before the IMA player is stopped.
 */
package com.ixletor.vstb7.player.triton

internal object StopImaPlayerLog : () -> String {
    override operator fun invoke() = "Stopping IMA Player"
}
