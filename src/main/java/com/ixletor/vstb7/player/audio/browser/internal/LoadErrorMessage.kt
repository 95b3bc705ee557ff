/*
 * Formats a load failure's IOException for tracing; a missing message prints as null.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import java.io.IOException

internal class LoadErrorMessage(private val error: IOException) : () -> String {
    override fun invoke(): String {
        return "Load Error: ${error.localizedMessage}"
    }
}
