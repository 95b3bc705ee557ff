package com.ixletor.playback

import com.facebook.react.bridge.Promise
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState

/**
 * Player listener used when [stop()] is called on the player module.
 * Once the player reaches the idle state, the idle state notifier is removed
 * from the player and the promise is resolved.
 */
 class PlayerIdleStateListener(private val player: Player,
                              private val module: QpNxgPlayerModule,
                              private val promise: Promise) : Player.Listener {
    override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState,
                               seekingState: SeekingState) {
        // Buffering and seeking changes are ignored; only IDLE settles the stop() promise.
        if (playbackState == PlaybackState.IDLE) {
            // Removes the module's notifier, so further callbacks stop only if that notifier is
            // this listener.
            player.removeListener(module.playerIdleStateNotifier!!)
            promise.resolve(null)
        }
    }
}
