/*
 * Supplies the fixed log message that seek passes to logger.debug.
 */
package com.ixletor.cast

internal object SeekLog : () -> String {
    override fun invoke(): String = "seek"
}
