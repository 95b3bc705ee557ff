/*
 * Holds the log text traced when an ad break ends, as a string-returning function object.
 */
package com.ixletor.vstb7.player.triton

internal object AdBreakEndLog : () -> String {
    override operator fun invoke() = "AD EVENT: AdBreakEnd"
}
