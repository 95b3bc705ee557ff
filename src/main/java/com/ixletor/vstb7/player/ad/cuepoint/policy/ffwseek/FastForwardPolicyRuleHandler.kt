package com.ixletor.vstb7.player.ad.cuepoint.policy.ffwseek

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.cuepoint.policy.PolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.findFirstMidrollAdBreakStartPositionPriorTo
import com.ixletor.vstb7.player.ad.util.findLastMidrollAdBreakStartPositionPriorTo
import com.ixletor.vstb7.player.ad.util.findMidrollAdBreakStartPositionsPriorTo
import com.ixletor.vstb7.player.ad.util.isInAdBreak
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekPreference

/**
 * FastForwardPolicyRuleHandler handles the fast-forward behaviour when seeking past midroll ad breaks
 * by queueing the start positions of the skipped ad breaks before the seek to the playhead.
 *
 * @param player - Player instance.
 * @param timeline - Ad timeline associated with the stream.
 * @param seekPreference - Optional SeekPreference Object
 * @param watchedMidrollAdBreaks - Midroll breaks watched by the viewer.
 */
class FastForwardPolicyRuleHandler(

    override val player: Player,
    override val timeline: List<AdBreakInfo>,
    override val seekPreference: SeekPreference? = null,
    private val watchedMidrollAdBreaks: List<AdBreakInfo>

) : PolicyRuleHandler {

    /**
     * Pending seek targets in ms. Entries are added at the front and handleInitialSeek takes from
     * the back, so the oldest entry is sought first.
     */
    override val seekPositionProcessor: ArrayDeque<Long> = ArrayDeque()

    override fun handlePolicyRule(action: Int, triggeredPosition: Long) {
        val positions: List<Double>
        when (action) {
            100 -> {

                positions = findMidrollAdBreakStartPositionsPriorTo(triggeredPosition, timeline)

                if (positions.isNotEmpty()) {
                    for (position in positions) {

                        // Break starts behind the current playhead are not queued. If the lookup
                        // returns 20000 then 40000, the deque becomes [40000, 20000] and 20000 is
                        // sought first.
                        if (position >= player.currentTimeInWindowMs) {
                            seekPositionProcessor.addFirst(position.toLong())
                        }
                    }
                }

                handleInitialSeek(triggeredPosition)
            }
            101 -> {

                val startPosition =
                    findFirstMidrollAdBreakStartPositionPriorTo(triggeredPosition, timeline)

                // A start of 0 or less, or one behind the playhead, is not queued.
                if (startPosition > 0 && startPosition >= player.currentTimeInWindowMs) {
                    seekPositionProcessor.addFirst(startPosition.toLong())
                }

                handleInitialSeek(triggeredPosition)
            }

            102 -> {
                val startPosition =
                    findLastMidrollAdBreakStartPositionPriorTo(
                        triggeredPosition,
                        timeline,
                        watchedMidrollAdBreaks
                    )

                if (startPosition > 0 && startPosition >= player.currentTimeInWindowMs) {
                    seekPositionProcessor.addFirst(startPosition.toLong())
                }

                handleInitialSeek(triggeredPosition)

            }

            103 -> {
                handleInitialSeek(triggeredPosition)
            }

            else -> {

            }
        }
    }

    private fun handleInitialSeek(triggeredPosition: Long) {

        var playheadPosition = triggeredPosition

        // A target inside an ad break is not queued, so the seek goes to the oldest queued entry
        // instead.
        if (!isInAdBreak(triggeredPosition, timeline)) {
            seekPositionProcessor.addFirst(playheadPosition)
        }
        // With breaks queued, this seeks to the earliest skipped break and leaves the triggered
        // position at the front.
        playheadPosition = seekPositionProcessor.removeLast()

        player.seek(playheadPosition, seekPreference)

        // Resumes playback so a paused player does not stay paused after the jump.
        if (player.playbackState == PlaybackState.PAUSED) {
            player.play()
        }
    }
}
