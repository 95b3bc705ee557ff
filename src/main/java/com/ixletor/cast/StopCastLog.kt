/*
 * Supplies the fixed log message that stopCast passes to logger.debug.
 */
package com.ixletor.cast

internal object StopCastLog : () -> String {
    override fun invoke(): String = "stopCast"
}
