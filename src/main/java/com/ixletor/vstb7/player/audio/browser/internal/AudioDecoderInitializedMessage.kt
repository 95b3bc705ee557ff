/*
 * Supplies fixed trace text logged when the audio decoder is initialized.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object AudioDecoderInitializedMessage : () -> String {
    override fun invoke(): String {
        return "Audio Decoder was Initialized"
    }
}
