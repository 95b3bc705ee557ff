/*
 * Builds a log message, only when invoked, that reports whether asynchronous codec processing is
 * enabled.
 */
package com.ixletor.vstb7.player.internal.exo

internal class AsyncMediaCodecLog(
    private val enabled: Boolean
) : () -> String {
    override fun invoke(): String = "ASYNC MEDIACODEC PROCESSING $enabled"
}
