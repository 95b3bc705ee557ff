/*
 * Builds the trace text for a failed VMAP cue-point parse from the exception's message.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

internal class AdCuePointParseErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke(): String = "VMAP document parsing error: ${exception.message}"
}
