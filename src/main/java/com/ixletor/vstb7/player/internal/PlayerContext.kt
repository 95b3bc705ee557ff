/*
 * Holds one player's shared state: its adapter, weakly held listeners that may disappear once
 * collected, a logger, and two mutable playback flags that both start false.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import java.lang.ref.WeakReference

internal class PlayerContext(

    val playerAdapter: PlayerAdapter,
    val listeners: List<WeakReference<Player.Listener>>,
    val logger: Logger,
    var isPlaybackPauseRequired: Boolean = false,
    var isStreamEnded: Boolean = false,
)
