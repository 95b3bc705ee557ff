/*
 * Sends the position and duration captured at construction to a listener's progress callback.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

internal class ProgressDispatcher(private val position: Long, private val duration: Long) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onProgressUpdate(position, duration)
}
