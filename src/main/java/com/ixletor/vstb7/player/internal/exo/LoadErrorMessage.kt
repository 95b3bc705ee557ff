/*
 * Lazily builds trace text for a failed media load from the IOException's localized message.
 */
package com.ixletor.vstb7.player.internal.exo

import java.io.IOException

internal class LoadErrorMessage(private val error: IOException) : () -> String {
    override fun invoke(): String {
        return "Load Error: ${error.localizedMessage}"
    }
}
