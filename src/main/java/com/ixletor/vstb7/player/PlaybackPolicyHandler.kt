package com.ixletor.vstb7.player

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.ContentTimeline
import com.ixletor.vstb7.player.model.SeekPreference

/**
 * Handler for ad playback policies and content timeline adjustments.
 * Manages ad scheduling, content timeline mapping, and ad-specific seek behavior.
 */
interface PlaybackPolicyHandler {

    /**
     * Handler for ad playback policy events.
     */
    interface Listener {
        /**
         * Called when ad break timeline adjustment is required.
         *
         * @param contentTimeline The timeline adjustment to apply
         */
        fun onContentTimelineAdjustmentRequired(contentTimeline: ContentTimeline)

        /**
         * Called when ad skip should be allowed based on policy.
         *
         * @param adBreakIndex Index of the ad break
         */
        fun onAdSkipAllowed(adBreakIndex: Int)

    }

    /**
     * Set the player instance for timeline manipulation.
     */
    var player: Player

    /**
     * Set the listener for policy events.
     */
    var listener: Listener?

    /**
     * The configured ad tracking event.
     */
    var adTrackingEvent: AdTrackingEvent

    /**
     * The ad playback policy for scheduled ads.
     */
    var adPlaybackPolicy: AdPlaybackPolicy

    /**
     * Content duration, accounting for ad breaks.
     */
    val contentDuration: Long

    /**
     * Set of ad breaks positioned in the content timeline.
     *
     * @param adBreaks List of ad break information
     */
    fun setAdHandlingContext(adBreaks: List<AdBreakInfo>) {}

    /**
     * Convert player timeline position to content timeline position.
     *
     * @param playheadMs Position in player timeline
     * @return Position in content timeline
     */
    fun getContentPositionForPlayhead(playheadMs: Long): Long

    /**
     * Convert content timeline position to player timeline position.
     *
     * @param positionMs Position in content timeline
     * @return Position in player timeline
     */
    fun getPlayheadForContentPosition(positionMs: Long): Long

    /**
     * Resolve ad-specific seek behavior based on configured policy.
     *
     * @param positionMs Target position in timeline
     * @param preference Optional seek preference from generic seek call
     */
    fun resolveSeekIntent(positionMs: Long, preference: SeekPreference? = null)

    /**
     * Notify handler that a playback interruption occurred.
     */
    fun playbackInterrupted()
}
