package com.ixletor.vstb7.player.ad.cuepoint.policy.repeat

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.cuepoint.policy.PolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.findClosestMidrollAdBreakForPlayhead
import com.ixletor.vstb7.player.ad.util.getAdBreaksContentToStreamStartPositionMapping
import com.ixletor.vstb7.player.model.SeekPreference

/**
 * RepeatPolicyRuleHandler handles the repeat behaviour to seek to a position that denotes selective ad breaks
 * to be re-shown.
 *
 * @param player - Player instance.
 * @param timeline - Ad timeline associated with the stream.
 * @param seekPreference - Optional SeekPreference Object
 *
 */
class RepeatPolicyRuleHandler(

    override val player: Player,
    override val timeline: List<AdBreakInfo>,
    override val seekPreference: SeekPreference? = null

) : PolicyRuleHandler {

    override val seekPositionProcessor: ArrayDeque<Long> = ArrayDeque()

    private var watchedMidrollAdBreaks: MutableList<AdBreakInfo> = mutableListOf()

    override fun handlePolicyRule(action: Int, triggeredPosition: Long) {

        // Only action 501 is handled, and only after at least one midroll break has been watched.
        if (action == 501 && watchedMidrollAdBreaks.size > 0) {

            // Closest midroll ad break within 3000 ms of the playhead
            val adBreak = findClosestMidrollAdBreakForPlayhead(triggeredPosition, timeline, 3000L)

            adBreak ?: return

            // Watched breaks are matched by start offset, and a break that was not watched is not
            // repeated.
            val watchedAdBreak =
                watchedMidrollAdBreaks.firstOrNull { it.adBreakStartTimeOffsetMs == adBreak.adBreakStartTimeOffsetMs }

            watchedAdBreak ?: return

            val startPosition =
                getAdBreaksContentToStreamStartPositionMapping(timeline)[adBreak.adBreakStartTimeOffsetMs]

            startPosition ?: return

            // Seek 1000 ms past the end of the ad break
            val seekPosition =
                startPosition + adBreak.durationMs + 1000L

            // The position is only queued, because this handler never seeks by itself.
            seekPositionProcessor.addFirst(seekPosition.toLong())
        }
    }

    /**
     * Duplicates are not filtered, and the lookup uses the first match.
     */
    internal fun updateWatchedMidrollAdBreaks(watchedAdBreak: AdBreakInfo) {
        watchedMidrollAdBreaks.add(watchedAdBreak)
    }
}
