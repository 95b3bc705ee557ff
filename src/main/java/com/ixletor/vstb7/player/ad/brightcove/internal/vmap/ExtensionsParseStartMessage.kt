/*
 * Supplies the fixed trace line logged when VMAP extensions parsing begins.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap

internal object ExtensionsParseStartMessage : () -> String {
    override fun invoke(): String = "VMAP document parsing START"
}
