/*
 * Defines the closed set of events the player handles, grouped into user commands, raw player
 * signals, playback state changes and an empty system group. Because the classes are sealed, a
 * when over them can be checked for exhaustiveness.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.model.SeekPreference

internal sealed class PlayerEvent() {

    // User commands
    sealed class UserEvent(): PlayerEvent() {
        object Load: UserEvent()
        object Play: UserEvent()
        object Pause: UserEvent()
        object SeekForward: UserEvent()
        object SeekBack: UserEvent()
        object SeekToLiveEdge: UserEvent()
        /**
         * A null seekPreference means this command carries no preference of its own.
         */
        data class Seek(val seekPosMillis: Long, val seekPreference: SeekPreference? = null): UserEvent()
        data class Abort(val error: Error): UserEvent()
        object Stop: UserEvent()
    }

    // Raw events
    sealed class RawPlayerEvent(): PlayerEvent() {
        /**
         * These share names with the user Pause, Stop and Play but are distinct objects, so a
         * match must name the enclosing group.
         */
        object Pause: RawPlayerEvent()
        object Stop: RawPlayerEvent()
        object Play: RawPlayerEvent()
    }

    // Player states
    sealed class PlaybackEvent(): PlayerEvent() {
        object PlaybackReady: PlaybackEvent()
        object PlaybackBufferingStart: PlaybackEvent()
        object PlaybackBufferingEnd: PlaybackEvent()
        object PlaybackRenderStart: PlaybackEvent()
        object PlaybackSeekStart: PlaybackEvent()
        object PlaybackSeekEnd: PlaybackEvent()
        object PlaybackIdle: PlaybackEvent()
        object PlaybackEnded: PlaybackEvent()
        data class PlaybackProgress(val currentTimeMillis: Long, val durationMillis: Long): PlaybackEvent()
        data class PlaybackError(val error: Error): PlaybackEvent()
        object PlayerDisposed: PlaybackEvent()
    }

    sealed class SystemEvent(): PlayerEvent() {
    }
}
