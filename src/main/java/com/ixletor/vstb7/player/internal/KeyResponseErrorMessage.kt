/*
 * Builds a log message about a failed key response; a null error prints as "null".
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.error.Error

internal class KeyResponseErrorMessage(private val error: Error?) : () -> String {
    override fun invoke() = "error occurred in getting key response $error"
}
