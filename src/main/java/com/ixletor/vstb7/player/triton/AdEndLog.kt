/*
 * Holds the log text traced after the ad-ended event is broadcast.
 */
package com.ixletor.vstb7.player.triton

internal object AdEndLog : () -> String {
    override operator fun invoke() = "AD EVENT: AdEnd"
}
