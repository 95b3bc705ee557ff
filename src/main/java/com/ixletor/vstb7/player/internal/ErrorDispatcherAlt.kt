/*
 * Delivers one stored error to a player listener's onError each time it is invoked.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

internal class ErrorDispatcherAlt(private val error: com.ixletor.vstb7.error.Error) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onError(error)
}
