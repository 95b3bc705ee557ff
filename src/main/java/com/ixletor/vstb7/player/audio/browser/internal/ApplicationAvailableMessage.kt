package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message that the Application class is available.
 */
internal object ApplicationAvailableMessage : () -> String {

    /**
     * The text is built only when invoked, so callers can defer it.
     */
    override fun invoke() = "Application class is available"

}
