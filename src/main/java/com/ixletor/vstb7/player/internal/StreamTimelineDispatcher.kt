/*
 * Forwards a stream timeline event, its action and its metadata, all captured at construction, to
 * a listener's onEventReceived in that order. Because the instance holds no other state, the same
 * dispatcher can be applied to any number of listeners.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata

internal class StreamTimelineDispatcher(
    private val event: StreamTimelineEvent,
    private val action: Action,
    private val metadata: StreamTimelineMetadata
) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onEventReceived(event, action, metadata)
}
