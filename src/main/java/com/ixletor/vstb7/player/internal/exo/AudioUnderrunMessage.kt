/*
 * Constant trace text logged when audio playback reports a buffer underrun.
 */
package com.ixletor.vstb7.player.internal.exo

internal object AudioUnderrunMessage : () -> String {
    override fun invoke(): String {
        return "Audio Underrun"
    }
}
