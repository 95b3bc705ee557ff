/*
 * Fixed heading text traced first on every buffering transition.
 */
package com.ixletor.vstb7.player.internal

internal object BufferingTraceMessage : () -> String {
    override fun invoke() = "Buffering transition handler"
}
