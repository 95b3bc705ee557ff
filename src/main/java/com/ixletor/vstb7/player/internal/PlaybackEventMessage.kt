/*
 * Builds a log message naming a playback event each time it is invoked.
 */
package com.ixletor.vstb7.player.internal


internal class PlaybackEventMessage(private val event: PlayerEvent.PlaybackEvent) : Function0<String> {

    override fun invoke(): String = "Event: $event"

}
