/*
 * Holds the log text traced each time the ad-break-started event is broadcast.
 */
package com.ixletor.vstb7.player.triton

internal object AdBreakStartLog : () -> String {
    override operator fun invoke() = "AD EVENT: AdBreakStart"
}
