/*
 * Hands the player's FrameLayout to a listener through onPlayerViewAvailable whenever it is
 * invoked.
 */
package com.ixletor.vstb7.player.internal

import android.widget.FrameLayout
import com.ixletor.vstb7.player.Player

internal class PlayerViewDispatcher(private val layout: FrameLayout) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onPlayerViewAvailable(layout)
}
