/*
 * Supplies the fixed log message that attachListener passes to logger.debug.
 */
package com.ixletor.cast

internal object AttachListenerLog: () -> String {
    override fun invoke() = "attachListener"
}
