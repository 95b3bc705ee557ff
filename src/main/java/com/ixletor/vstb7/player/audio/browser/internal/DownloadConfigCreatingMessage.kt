package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message about a download configuration while creating the player.
 */
internal object DownloadConfigCreatingMessage : () -> String {

    /**
     * A lazy supplier: the string is produced only on invoke.
     */
    override fun invoke() = "Download configuration while creating player"

}
