/*
 * Tells a player listener which track variant is now active, looking the variant up from the
 * player's adapter by the type carried in the event data.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class ActiveTrackDispatcher(
    private val data: Any?,
    private val player: CorePlayer
) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) {
        // Data must be a TrackVariantInfo; a null or other value makes this cast throw. Only its
        // type is used: the listener gets the adapter's current variant for that type, not data
        // itself.
        when ((data as TrackVariantInfo).type) {
            TrackVariantInfo.Type.VIDEO -> it.onActiveTrackVariantChanged(player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.VIDEO))
            TrackVariantInfo.Type.AUDIO -> it.onActiveTrackVariantChanged(player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.AUDIO))
            TrackVariantInfo.Type.TEXT -> it.onActiveTrackVariantChanged(player.playerAdapter.activeTrackVariant(TrackVariantInfo.Type.TEXT))

            // An UNKNOWN type calls no listener and only logs the data as an error.
            TrackVariantInfo.Type.UNKNOWN -> player.playerLogger.error(UnknownTrackTypeMessage(data))
            else -> {}
        }
    }
}
