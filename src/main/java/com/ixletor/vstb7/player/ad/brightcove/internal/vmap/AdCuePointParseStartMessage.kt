/*
 * Supplies the fixed trace line logged when VMAP cue-point parsing begins.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

internal object AdCuePointParseStartMessage : () -> String {
    override fun invoke(): String = "VMAP document parsing START"
}
