/*
 * Supplies the fixed log message that setCastPreferredTrackVariant passes to logger.debug.
 */
package com.ixletor.cast

internal object SetCastPreferredTrackVariantLog: () -> String {
    override fun invoke() = "setCastPreferredTrackVariant"
}
