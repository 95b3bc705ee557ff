/*
 * Delivers metadata changes to auxiliary listeners; there is no fallback value, so a null or
 * non-MetadataInformation argument makes the cast throw.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.info.playback.MetadataInformation

internal class MetadataInfoNotifier(private val metadataInformation: Any?): (Player.AuxiliaryListener) -> Unit {
    override fun invoke(listener: Player.AuxiliaryListener) {
        listener.onMetadataInfoChanged(metadataInformation as MetadataInformation)
    }
}
