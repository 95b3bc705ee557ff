/*
 * Turns an active-track change into a listener callback: the changed variant only selects a type,
 * and the listener receives the player adapter's currently active variant of that type.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class ActiveTrackNotifier(
        private val activeTrack: Any?,
        private val player: CoreAudioPlayer,
): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        // activeTrack must be a non-null TrackVariantInfo, otherwise this cast throws.
        val trackVariant = (activeTrack as TrackVariantInfo)
        when (trackVariant.type) {
            TrackVariantInfo.Type.VIDEO -> listener.onActiveTrackVariantChanged(
                    player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.VIDEO))
            TrackVariantInfo.Type.AUDIO -> listener.onActiveTrackVariantChanged(
                    player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.AUDIO))
            TrackVariantInfo.Type.TEXT -> listener.onActiveTrackVariantChanged(
                    player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.TEXT))
            // An UNKNOWN type reaches no listener; it is only logged with the raw activeTrack.
            TrackVariantInfo.Type.UNKNOWN -> coreAudioPlayerLogger.error(unknownTrackTypeMessage(activeTrack))
            else -> {}
        }
    }
}
