/*
 * Sends a stream timeline event with its action and optional metadata.
 */
package com.ixletor.vstb7.player.event

public interface EventSender {
    public fun send(event: StreamTimelineEvent, action: Action, metadata: StreamTimelineMetadata? = null)
}
