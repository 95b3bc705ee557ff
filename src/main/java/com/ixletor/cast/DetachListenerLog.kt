/*
 * Supplies the fixed log message that detachListener passes to logger.debug.
 */
package com.ixletor.cast

internal object DetachListenerLog: () -> String {
    override fun invoke() = "detachListener"
}
