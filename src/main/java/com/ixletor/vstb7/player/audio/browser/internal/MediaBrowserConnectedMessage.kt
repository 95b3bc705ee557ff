package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message that the media browser is connected.
 */
internal object MediaBrowserConnectedMessage : () -> String {

    /**
     * A lazy supplier: the string is produced only on invoke.
     */
    override fun invoke() = "Media Browser Connected"

}
