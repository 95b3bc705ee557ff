/*
 * Supplies the fixed log message that getCastPlaybackState passes to logger.debug.
 */
package com.ixletor.cast

internal object GetCastPlaybackStateLog: () -> String {
    override fun invoke() = "getCastPlaybackState"
}
