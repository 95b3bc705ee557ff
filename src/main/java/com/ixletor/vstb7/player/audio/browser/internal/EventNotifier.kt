/*
 * Bundles a stream timeline event with its action and metadata, so that each listener it is
 * applied to receives the same three values in that order.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata

private class EventNotifier(
        private val event: StreamTimelineEvent,
        private val action: Action,
        private val metadata: StreamTimelineMetadata,
): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onEventReceived(
                event,
                action,
                metadata)
    }
}
