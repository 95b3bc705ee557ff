/*
 * Supplies the fixed trace text for playback started externally.
 */
package com.ixletor.vstb7.player.internal

internal object ExternalStartLogMessage: ()-> String {
    override fun invoke(): String {
        return "Playback Started Externally"
    }
}
