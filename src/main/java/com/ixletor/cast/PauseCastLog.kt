/*
 * Supplies the fixed log message that pauseCast passes to logger.debug.
 */
package com.ixletor.cast

internal object PauseCastLog: () -> String {
    override fun invoke() = "pauseCast"
}
