/*
 * Supplies the fixed log message that getCastState passes to logger.debug.
 */
package com.ixletor.cast

internal object GetCastStateLog: () -> String {
    override fun invoke() = "getCastState"
}
