package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents the message that the media metadata has changed.
 */
internal object MetadataChangedMessage : () -> String {

    /**
     * Returns the same fixed text on every call, with no details.
     */
    override fun invoke() = "Media Metadata is changed"

}
