/*
 * Stores a Seek event's position as the adapter's initial start time and leaves the other playback
 * properties as they were.
 */
package com.ixletor.vstb7.player.internal

internal class ApplySeekPositionAction(
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        applySeekPosition()
    }

    private fun applySeekPosition() {
        // Reads the current properties and writes back a copy with only the start time replaced,
        // and a non-Seek event throws on the cast.
        context.playerAdapter.playbackProperties = context.playerAdapter.playbackProperties
            .copy(initialStartTimeMs = (event as PlayerEvent.UserEvent.Seek).seekPosMillis)
    }
}
