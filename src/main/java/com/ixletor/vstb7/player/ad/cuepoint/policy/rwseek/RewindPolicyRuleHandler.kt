package com.ixletor.vstb7.player.ad.cuepoint.policy.rwseek

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.cuepoint.policy.PolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.findClosestMidrollAdBreakForPlayhead
import com.ixletor.vstb7.player.ad.util.findMidrollAdBreakEndPositionsAfter
import com.ixletor.vstb7.player.ad.util.getAdBreaksContentToStreamStartPositionMapping
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekPreference

internal class RewindPolicyRuleHandler(
    override val player: Player,
    override val timeline: List<AdBreakInfo>,
    override val seekPreference: SeekPreference?,
    private val leapedOverMidrollAdBreaks: List<AdBreakInfo>,
    private val watchedMidrollAdBreaks: List<AdBreakInfo>
) : PolicyRuleHandler {

    /**
     * Positions are pushed with addFirst and consumed with removeLast, so the back holds the
     * oldest pending entry. Ad break end positions queued behind the user's seek position stay
     * here after the initial seek.
     */
    override val seekPositionProcessor = ArrayDeque<Long>()

    /** The most recent ad break that was deemed to be the closest midroll ad break for the user's seek position. */
    private var lastClosestAdBreakProcessed: AdBreakInfo? = null

    private fun handleInitialSeek(seekPosition: Long) {
        // Every caller queues seekPosition first, so this branch always runs. removeLast returns
        // that seek position, because the ad break ends were pushed in front of it.
        if (seekPositionProcessor.isNotEmpty()) {
            //Seek to the new seek position
            seekPositionProcessor.removeLast()?.let { seekPosition ->
                player.seek(timeInMilliseconds = seekPosition, seekPreference = seekPreference)
            }
        } else {
            player.seek(timeInMilliseconds = seekPosition, seekPreference = seekPreference)
        }
        // Resuming a paused player makes the rewind start playback instead of leaving it paused at
        // the new position.
        if (player.playbackState == PlaybackState.PAUSED) {
            player.play()
        }
    }

    /**
     * Handles the appropriate midroll seek behavior according to the given rewind seek policy rule.
     */
    override fun handlePolicyRule(rule: Int, seekPosition: Long) {
        when (rule) {
            // Discard all midroll ad breaks
            200 -> {
                //We first add the user's seekPosition to the seekPositionProcessor queue. This effectively skips midroll ads and starts playback at that seek position.
                seekPositionProcessor.addFirst(seekPosition)

                handleInitialSeek(seekPosition)
            }

            // Play all midroll ad breaks
            201 -> {
                //We first add the seek position to the seek processor queue. This effectively skips midroll ads and starts at that seek position.
                seekPositionProcessor.addFirst(seekPosition)

                val adBreakEnds: List<Double> = findMidrollAdBreakEndPositionsAfter(
                    seekPosition,
                    timeline,
                    leapedOverMidrollAdBreaks,
                    true
                )
                if (adBreakEnds.isNotEmpty()) {
                    // Each addFirst goes in front of the previous one, so the ends are consumed
                    // from the back in the order the list returns them.
                    adBreakEnds.forEach { adBreakEnd ->
                        seekPositionProcessor.addFirst(adBreakEnd.toLong())
                    }
                }

                handleInitialSeek(seekPosition)
            }

            // Play the leaped over midroll ad breaks
            202 -> {
                //We first add the seek position to the seek processor queue. This effectively skips midroll ads and starts at that seek position.
                seekPositionProcessor.addFirst(seekPosition)

                // We find the positions of every leaped over ad breaks.
                val adBreakEndPositions: List<Double> = findMidrollAdBreakEndPositionsAfter(
                    seekPosition,
                    timeline,
                    leapedOverMidrollAdBreaks,
                    skipFirst = true
                )
                if (adBreakEndPositions.isNotEmpty()) {
                    adBreakEndPositions.forEach { adBreakEnd ->
                        seekPositionProcessor.addFirst(adBreakEnd.toLong())
                    }
                }

                handleInitialSeek(seekPosition)
            }

            // Play all watched midroll ad breaks
            203 -> {
                //We first add the seek position to the seek processor queue. This effectively skips midroll ads and starts at that seek position.
                seekPositionProcessor.addFirst(seekPosition)

                //First, we find the watched ad breaks among the leaped over ad breaks, if any.
                val watchedLeapedOverAdBreaks = leapedOverMidrollAdBreaks.filter { leapedOverAdBreak ->
                    watchedMidrollAdBreaks.any { watchedAdBreak ->
                        watchedAdBreak.adBreakStartTimeOffsetMs == leapedOverAdBreak.adBreakStartTimeOffsetMs
                    }
                }

                val watchedLeapedOverAdBreakEndPositions: List<Double> = findMidrollAdBreakEndPositionsAfter(
                    seekPosition,
                    timeline,
                    watchedLeapedOverAdBreaks
                )
                if (watchedLeapedOverAdBreakEndPositions.isNotEmpty()) {
                    watchedLeapedOverAdBreakEndPositions.forEach { adBreakEnd ->
                        seekPositionProcessor.addFirst(adBreakEnd.toLong())
                    }
                }

                handleInitialSeek(seekPosition)
            }

            else -> {
                //No-op
            }
        }
    }

    override fun maybeProcessNextPlayerSeek() {
        super.maybeProcessNextPlayerSeek()
    }

    override fun maybeProcessNextPlayerSeek(absolutePlayheadPositionMs: Long): Boolean {
        var seekHandled = false
        val now = absolutePlayheadPositionMs
        val closestAdBreak = findClosestMidrollAdBreakForPlayhead(now, timeline, 3000L)

        // If the last closest ad break processed is the same as the current one, we don't want to seek again.
        if (lastClosestAdBreakProcessed?.adBreakStartTimeOffsetMs == closestAdBreak?.adBreakStartTimeOffsetMs) {
            // Also returns here when both values are null, so having no ad break near the playhead
            // never triggers a seek.
            return seekHandled
        }

        if (closestAdBreak != null) {

            val mapping = getAdBreaksContentToStreamStartPositionMapping(timeline)
            // The mapping turns a content offset into a stream position; adding the duration gives
            // where the break ends in the stream. For example, 60000 mapped to 90000 plus 30000
            // gives 120000. The !! throws if the break's offset is missing from the mapping.
            val inStreamPositionMs =
                mapping[closestAdBreak.adBreakStartTimeOffsetMs]!!.toDouble() + closestAdBreak.durationMs
            seekPositionProcessor.lastOrNull()?.let { seekTime ->
                if (inStreamPositionMs.toLong() == seekTime) {
                    seekPositionProcessor.removeLast()
                    // This is recorded only when the queued end matches. Later playhead updates
                    // near the same break then return early at the check above.
                    lastClosestAdBreakProcessed = closestAdBreak

                    // Seek one second past the end of the ad break
                    player.seek(timeInMilliseconds = seekTime + 1000, seekPreference = seekPreference)

                    seekHandled = true
                }
            }
        }
        return seekHandled
    }


}
