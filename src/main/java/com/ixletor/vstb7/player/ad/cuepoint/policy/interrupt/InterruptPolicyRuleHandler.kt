package com.ixletor.vstb7.player.ad.cuepoint.policy.interrupt

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.cuepoint.policy.PolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.getAdBreaksContentToStreamStartPositionMapping
import com.ixletor.vstb7.player.model.SeekPreference

/**
 * InterruptPolicyRuleHandler handles the interrupt behaviour
 * by updating the seek to the appropriate position in the ad break as per the triggered interrupt action.
 *
 * @param player - Player instance.
 * @param timeline - Ad timeline associated with the stream.
 * @param seekPreference - Optional SeekPreference Object
 */
class InterruptPolicyRuleHandler(

    override val player: Player,
    override val timeline: List<AdBreakInfo>,
    override val seekPreference: SeekPreference? = null

) : PolicyRuleHandler {

    var activeAdBreak: AdBreakInfo? = null
    var interruptPlayheadPositionMs: Long = 0

    /**
     * This handler seeks the player directly and keeps no queue.
     */
    override val seekPositionProcessor: ArrayDeque<Long>? = null

    override fun handlePolicyRule(action: Int, triggeredPosition: Long) {
        val adBreak = activeAdBreak

        // With no active ad break, every action is ignored.
        if (adBreak != null) {

            // Stream position of the active ad break's start, resolved by the type of ad break (Pre/Mid/Post).
            val adBreakInterruptedPosition = when (adBreak.contentTimePosition) {
                AdContentTimePosition.PREROLL, AdContentTimePosition.POSTROLL -> adBreak.adBreakStartTimeOffsetMs
                AdContentTimePosition.MIDROLL -> {
                    // Midroll offsets are content time and are mapped to stream time here. The !!
                    // throws if the offset has no entry in the mapping.
                    getAdBreaksContentToStreamStartPositionMapping(timeline)[adBreak.adBreakStartTimeOffsetMs]!!
                }
                else -> 0.0
            }

            when (action) {
                // Skips the rest of the break: a start of 120000 with a duration of 30000 seeks to
                // 150000.
                300 -> {
                    player.seek((adBreakInterruptedPosition + adBreak.durationMs).toLong(), seekPreference)
                }
                301 -> {
                    // Restarts the break from its start.
                    player.seek(adBreakInterruptedPosition.toLong(), seekPreference)
                }
                302 -> {
                    // Returns to interruptPlayheadPositionMs, which this class never sets itself.
                    player.seek(interruptPlayheadPositionMs, seekPreference)
                }
                else -> {

                }
            }
        }
    }
}
