/*
 * Supplies the fixed log message that dispose passes to logger.debug.
 */
package com.ixletor.cast

internal object DisposeLog: () -> String {
    override fun invoke() = "dispose"
}
