/*
 * Builds the error log text for a Linear skipoffset that failed to parse, including the
 * exception's message.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

internal class AdCuePointSkipOffsetErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String = "VMAP document parsing failed (Exception) in skipOffset: ${exception.message}"
}
