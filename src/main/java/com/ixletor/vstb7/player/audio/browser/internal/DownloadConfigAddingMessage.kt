package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message about a download configuration while adding content.
 */
internal object DownloadConfigAddingMessage : () -> String {

    /**
     * A lazy supplier: the string is produced only on invoke.
     */
    override fun invoke() = "Download configuration while adding content"

}
