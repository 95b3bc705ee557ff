/*
 * Same text as StopHeartbeatPlaybackLog, and it also reads the playback state each time it is
 * invoked.
 */
package com.ixletor.vstb7.heartbeat.internal

internal class StopHeartbeatPlaybackLogCopy(private val manager: HeartbeatManagerImpl) : () -> String {
    override fun invoke(): String {
        return "Stopping heartbeat on playback ${manager.player.playbackState}"
    }
}
