package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message that the media browser has failed.
 */
internal object MediaBrowserFailedMessage : () -> String {

    /**
     * Returns the same fixed text on every call, with no error details.
     */
    override fun invoke() = "Media Browser failed"

}
