/*
 * Supplies the fixed trace text logged before a default live-edge seek.
 */
package com.ixletor.vstb7.player.internal

internal object DefaultLiveSeekLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking To Default Live Position"
    }
}
