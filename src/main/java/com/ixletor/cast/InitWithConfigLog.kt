/*
 * Supplies the fixed log message that initWithConfig passes to logger.debug.
 */
package com.ixletor.cast

internal object InitWithConfigLog: () -> String {
    override fun invoke() = "initWithConfig"
}
