/*
 * Holds the log text traced before the silent ad player is built.
 */
package com.ixletor.vstb7.player.triton

internal object CreateImaPlayerLog : () -> String {
    override operator fun invoke() = "Creating IMA player for Video Ads"
}
