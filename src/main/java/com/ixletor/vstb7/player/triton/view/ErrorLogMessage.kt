/*
 * Gives an error's message as trace text, built only when invoked.
 */
package com.ixletor.vstb7.player.triton.view

import com.ixletor.vstb7.error.Error

internal class ErrorLogMessage(private val error : Error) : () -> String {
    override fun invoke() = "${error.errorMessage}"
}
