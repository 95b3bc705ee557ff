/*
 * Supplies the stop message and reads the player's playback state each time the message is built.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class StopHeartbeatPlaybackLog(private val manager: HeartbeatManagerImpl) : () -> String {
    override fun invoke(): String {
        return "Stopping heartbeat on playback ${manager.player.playbackState}"
    }
}
