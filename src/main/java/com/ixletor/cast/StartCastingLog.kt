/*
 * Supplies the fixed log message that startCasting passes to logger.debug.
 */
package com.ixletor.cast

internal object StartCastingLog: () -> String {
    override fun invoke() = "startCasting"
}
