/*
 * Fixed deferred trace text logged when buffering returns to inactive.
 */
package com.ixletor.vstb7.player.internal

internal object StoppedBufferingMessage : () -> String {
    override fun invoke(): String = "Stopped Buffering"
}
