/*
 * Built for auxiliary event 210, this passes a Pair<Float, Float> payload's first and second, in
 * order, to onRateChanged.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

internal class RateChangeNotifier(private val payload: Any?) : (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        // Generic types are erased, so this cast checks only for Pair; a non-Float element throws
        // when it is read.
        val pair = payload as Pair<Float, Float>
        listener.onRateChanged(pair.first, pair.second)
    }
}
