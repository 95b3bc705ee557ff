/*
 * Supplies the fixed log message that isConfigured passes to logger.debug.
 */
package com.ixletor.cast

internal object IsConfiguredLog: () -> String {
    override fun invoke() = "isConfigured"
}
