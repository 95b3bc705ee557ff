/*
 * Supplies fixed trace text logged when the video decoder is initialized.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal object VideoDecoderInitializedMessage : () -> String {
    override fun invoke(): String {
        return "Video Decoder was Initialized"
    }
}
