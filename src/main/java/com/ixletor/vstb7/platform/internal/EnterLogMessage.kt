/*
 * Constant log text "enter", passed as a lazy message to trace logging.
 */
package com.ixletor.vstb7.platform.internal

internal object EnterLogMessage : () -> String {
    override fun invoke(): String = "enter"
}
