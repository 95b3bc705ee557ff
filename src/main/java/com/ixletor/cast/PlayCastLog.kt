/*
 * Supplies the fixed log message that playCast passes to logger.debug.
 */
package com.ixletor.cast

internal object PlayCastLog: () -> String {
    override fun invoke() = "playCast"
}
