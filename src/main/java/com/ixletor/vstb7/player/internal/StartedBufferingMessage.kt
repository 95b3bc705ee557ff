/*
 * Fixed deferred trace text logged when buffering becomes active.
 */
package com.ixletor.vstb7.player.internal

internal object StartedBufferingMessage : () -> String {
    override fun invoke(): String = "Started Buffering"
}
