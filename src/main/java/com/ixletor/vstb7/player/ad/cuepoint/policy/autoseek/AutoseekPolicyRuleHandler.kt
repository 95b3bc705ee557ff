/*
 * Turns an auto-seek rule code into one or more player seeks around ad breaks in a timeline.
 * Target positions go in with addFirst and come out with removeLast, so the deque works as a
 * queue. The oldest entry is seeked at once, and the rest wait for the interface's
 * maybeProcessNextPlayerSeek(), which seeks to one per call.
 */
package com.ixletor.vstb7.player.ad.cuepoint.policy.autoseek

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.cuepoint.policy.PolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.findMidrollAdBreakEndPriorToIfInAdBreak
import com.ixletor.vstb7.player.ad.util.findMidrollAdBreakStartPriorTo
import com.ixletor.vstb7.player.ad.util.hasPrerollAdBreak
import com.ixletor.vstb7.player.model.SeekPreference



class AutoseekPolicyRuleHandler(override val player: Player, override val timeline: List<AdBreakInfo>, override val seekPreference: SeekPreference?) : PolicyRuleHandler {

  /**
   * Never cleared here, so positions left from an earlier call are seeked before newly added ones.
   */
  override val seekPositionProcessor = ArrayDeque<Long>()

  /**
   * Codes other than 400 to 403 do nothing.
   */
  override fun handlePolicyRule(adBreakInfo: Int, previousPlayheadPositionMs: Long) {
    when (adBreakInfo) {
      // seek to the end of the mid-roll ad break the position lies in
      400 -> {
        val midRollAdBreakEndOffset = findMidrollAdBreakEndPriorToIfInAdBreak(previousPlayheadPositionMs, timeline)
        // A result of 0 or less means no midroll end was found, and the seek goes to the given
        // position instead.
        if(midRollAdBreakEndOffset > 0L)
        {
          seekPositionProcessor.addFirst(midRollAdBreakEndOffset)
        }
        else
        {
          seekPositionProcessor.addFirst(previousPlayheadPositionMs)
        }
        val playerSeekPosition = seekPositionProcessor.removeLast()
        player.seek(playerSeekPosition, seekPreference)

      }
      // as 400, but plays a pre-roll ad break first
      401 -> {
        if (hasPrerollAdBreak(timeline)) {
          // Added first, so the preroll at 0 is seeked now and the other position waits in the
          // queue.
          seekPositionProcessor.addFirst(0L)
        }
        val midRollAdBreakEndOffset = findMidrollAdBreakEndPriorToIfInAdBreak(previousPlayheadPositionMs, timeline)
        if(midRollAdBreakEndOffset > 0L)
        {
          seekPositionProcessor.addFirst(midRollAdBreakEndOffset)
        }
        else
        {
          seekPositionProcessor.addFirst(previousPlayheadPositionMs)
        }
        val playerSeekPosition = seekPositionProcessor.removeLast()
        player.seek(playerSeekPosition, seekPreference)
      }
      // seek to the start of the preceding mid-roll ad break, then to the position
      402 -> {
        val midRollAdBreakStartOffset = findMidrollAdBreakStartPriorTo(previousPlayheadPositionMs, timeline)
        // With no earlier midroll, the queue holds only the position, which is seeked right away.
        if(midRollAdBreakStartOffset > 0L) {
          seekPositionProcessor.addFirst(midRollAdBreakStartOffset)
        }
        seekPositionProcessor.addFirst(previousPlayheadPositionMs)
        val playerSeekPosition = seekPositionProcessor.removeLast()
        player.seek(playerSeekPosition, seekPreference)
      }
      // as 402, but plays a pre-roll ad break first
      403 -> {
        if (hasPrerollAdBreak(timeline)) {
          seekPositionProcessor.addFirst(0L)
        }
        val midRollAdBreakStartOffset = findMidrollAdBreakStartPriorTo(previousPlayheadPositionMs, timeline)
        if(midRollAdBreakStartOffset > 0L) {
          seekPositionProcessor.addFirst(midRollAdBreakStartOffset)
        }
        // For example, the queue now holds position, break start and 0 from front to back; 0 is
        // seeked now, then the break start, then the position.
        seekPositionProcessor.addFirst(previousPlayheadPositionMs)
        val playerSeekPosition = seekPositionProcessor.removeLast()
        player.seek(playerSeekPosition, seekPreference)

      }
    }
  }



}
