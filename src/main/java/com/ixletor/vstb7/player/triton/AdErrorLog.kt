/*
 * Holds the log text traced when the IMA player reports an ad error.
 */
package com.ixletor.vstb7.player.triton

internal object AdErrorLog : () -> String {
    override operator fun invoke() = "IMA TEST AD EVENT: AdError"
}
