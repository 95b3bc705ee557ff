/*
 * Sets the adapter's initial start time to the Seek event's position, doing the same work as
 * ApplySeekPositionAction.
 */
package com.ixletor.vstb7.player.internal

internal class ApplySeekPositionFromEventAction(
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        applySeekPositionFromEvent()
    }

    private fun applySeekPositionFromEvent() {
        // Reads, copies and writes back so the other properties stay as read, and casting a
        // non-Seek event throws ClassCastException.
        context.playerAdapter.playbackProperties = context.playerAdapter.playbackProperties
            .copy(initialStartTimeMs = (event as PlayerEvent.UserEvent.Seek).seekPosMillis)
    }
}
