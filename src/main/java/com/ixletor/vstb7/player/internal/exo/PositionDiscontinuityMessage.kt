/*
 * Builds log text for a position jump, including the string forms of both position snapshots and
 * the numeric discontinuity reason.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.Player

internal class PositionDiscontinuityMessage(private val oldPosition: Player.PositionInfo, private val newPosition: Player.PositionInfo, private val reason: Int) :
    () -> String {

    override fun invoke() = "Position Discontinuity: oldPosition $oldPosition newPosition $newPosition reason $reason"
}
