package com.ixletor.vstb7.player.ad.cuepoint.policy

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.model.SeekPreference



interface PolicyRuleHandler {

  /**
   * When this is null, the no-argument maybeProcessNextPlayerSeek() does nothing.
   */
  val seekPositionProcessor: ArrayDeque<Long>?
  val timeline: List<AdBreakInfo>
  val player: Player
  val seekPreference: SeekPreference?

  fun handlePolicyRule(adBreakInfo: Int, previousPlayheadPositionMs: Long)

  /**
   * Handle Auto Seek behaviour; by default nothing is handled
   */
  fun maybeProcessNextPlayerSeek(absolutePlayheadPositionMs: Long): Boolean {
    // Handlers that do not override this report that no seek was handled.
    return false
  }

  /**
   * Handle Auto Seek behaviour: seeks the player to the next pending position, if any
   */
  fun maybeProcessNextPlayerSeek()
  {
    val playerSeekPositionMs = seekPositionProcessor?.removeLastOrNull()
    // With no pending value, the player is left where it is.
    playerSeekPositionMs?.let {
      player.seek(it, seekPreference)
    }
  }
}
