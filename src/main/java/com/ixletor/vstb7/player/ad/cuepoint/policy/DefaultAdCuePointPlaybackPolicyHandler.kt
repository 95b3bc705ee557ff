package com.ixletor.vstb7.player.ad.cuepoint.policy

import android.widget.FrameLayout
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.ContentTimeline
import com.ixletor.vstb7.player.ad.cuepoint.defaultLogger
import com.ixletor.vstb7.player.ad.cuepoint.policy.autoseek.AutoseekPolicyRuleHandler
import com.ixletor.vstb7.player.ad.cuepoint.policy.ffwseek.FastForwardPolicyRuleHandler
import com.ixletor.vstb7.player.ad.cuepoint.policy.interrupt.InterruptPolicyRuleHandler
import com.ixletor.vstb7.player.ad.cuepoint.policy.repeat.RepeatPolicyRuleHandler
import com.ixletor.vstb7.player.ad.cuepoint.policy.rwseek.RewindPolicyRuleHandler
import com.ixletor.vstb7.player.ad.util.findMidrollAdBreaksAfter
import com.ixletor.vstb7.player.ad.util.getAdBreaksContentToStreamStartPositionMapping
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize
import com.ixletor.vstb7.util.AppLifecycleEventCallback
import com.ixletor.vstb7.util.AppProcessLifecycleObserver
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Default ad playback policy handler used when playing back media loaded with ad metadata.
 *
 * @property player the [Player] instance that adhere to the ad playback policy
 * @property adPlaybackPolicy the [AdPlaybackPolicy] object that specifies how adhere to the listed ad cue points
 */
internal class DefaultAdCuePointPlaybackPolicyHandler(
    override var player: Player,
    override var adPlaybackPolicy: AdPlaybackPolicy,
) : PlaybackPolicyHandler {

    /**
     * While this is true, onProgressUpdate forwards nothing to the player listeners, processes no
     * buffered seek and does not evaluate the repeat rule.
     */
    private var isPlayingAds = false
    override var adTrackingEvent = AdTrackingEvent.AD_UNKNOWN_EVENT
        set(value) {
            field = value
            when (value) {
                AdTrackingEvent.AD_BREAK_STARTED_EVENT -> {
                    isPlayingAds = true
                    // activeAdBreak must already be set when this event arrives. Otherwise the
                    // break is neither marked as watched nor given a content time position.
                    activeAdBreak?.let { adBreak ->
                        currentAdContentTimePosition = adBreak.contentTimePosition
                        watchedAdBreaks.add(adBreak)
                    }
                }
                AdTrackingEvent.AD_BREAK_ENDED_EVENT -> {
                    // Midrolls are reported to the repeat handler before the ad state is cleared.
                    // The seek buffered by the last policy rule handler is then given its chance
                    // to run.
                    activeAdBreak?.let { adBreak ->
                        if (adBreak.contentTimePosition == AdContentTimePosition.MIDROLL) {
                            repeatPolicyRuleHandler?.updateWatchedMidrollAdBreaks(adBreak)
                        }
                    }
                    isPlayingAds = false
                    currentAdContentTimePosition = null
                    policyRuleHandler?.let { handler ->
                        // Do not call maybeProcessNextPlayerSeek on a RewindPolicyRuleHandler instance
                        if (handler !is RewindPolicyRuleHandler) {
                            handler.maybeProcessNextPlayerSeek()
                        }

                    }
                }
                // activeAd must already be set for the new ad, or no skip offset is reported.
                AdTrackingEvent.AD_STARTED_EVENT -> {
                    handleAdSkipping()
                }
                else -> {}
            }
        }

    override var listener: PlaybackPolicyHandler.Listener?
        // The listener is held through a weak reference.
        get() = internalListener?.get()
        set(value) {
            // Only a weak reference is kept, so the caller must hold the listener strongly. Once
            // it is collected, every listener call is silently dropped.
            internalListener = WeakReference(value)
        }

    override val contentDuration: Long get() {
        // With no content timeline the window duration is returned unchanged. Otherwise only the
        // first offset that is not -1 is subtracted, checked in the order before, in, after. For
        // example, a window of 600000 with offsets 30000/60000/0 gives 570000.
        val windowDurationMs = player.currentWindowDurationMs
        var adjustedDuration = 0L
        contentTimeline?.let {
            // subtract the first available ad time offset from player's window duration
            // to determine the duration of the content itself
            if (it.timeOffsetBeforeContentStartMs != -1L) {
                adjustedDuration += it.timeOffsetBeforeContentStartMs
            } else if (it.timeOffsetInContentMs != -1L) {
                adjustedDuration += it.timeOffsetInContentMs
            } else if (it.timeOffsetAfterContentEndMs != -1L) {
                adjustedDuration += it.timeOffsetAfterContentEndMs
            }
        }

        return windowDurationMs - adjustedDuration
    }

    /**
     * Ad breaks of the loaded media.
     */
    private var adBreaks: List<AdBreakInfo> = emptyList()

    /**
     * 1:1 mapping of playback positions of ad breaks in content time to absolule
     * playhead positions in the overall stream. Automatically populated when calling
     * [setAdHandlingContext].
     */
    private val playheadPositionAdjustmentLookup = mutableMapOf<Double, Double>()

    private var internalListener: WeakReference<PlaybackPolicyHandler.Listener?>? = null
    private var playerListeners = mutableListOf<Player.Listener>()
    private val playerListenerProxy = PlayerListenerProxy()
    /**
     * Ensures the proxy is added to the player once, however many listeners are registered.
     */
    private var isPlayerListenerProxyRegistered = false

    private var seekPreference: SeekPreference? = null
    /**
     * Keeps track of the ad breaks that have been watched.
     */
    private var watchedAdBreaks: MutableList<AdBreakInfo> = mutableListOf()

    private var contentTimeline: ContentTimeline? = null

    /* Applies the repeat rule of the ad playback policy */
    private var repeatPolicyRuleHandler: RepeatPolicyRuleHandler? = null

    /* Content time position of the ad break currently playing */
    private var currentAdContentTimePosition: AdContentTimePosition? = null

    /* Ad break state operating within an interrupted playback event */
    private var interruptPolicyRuleHandler: InterruptPolicyRuleHandler? = null

    /**
     * Set from onStateChange. While true, progress updates are converted and forwarded without any
     * policy rule evaluation.
     */
    private var isSeekingInProgress = false

    var activeAd: AdInfo? = null
    var activeAdBreak: AdBreakInfo? = null

    /**
     * Policy rule handler created for the most recent seek request.
     */
    internal var policyRuleHandler: PolicyRuleHandler? = null

    override fun setAdHandlingContext(adBreaks: List<AdBreakInfo>) {
        // Must be assigned before buildSessionTimeline, which reads adBreaks.
        this.adBreaks = adBreaks
        contentTimeline = buildSessionTimeline()
        // putAll merges into the map, so entries from earlier calls stay unless a new break has
        // the same key.
        playheadPositionAdjustmentLookup.putAll(getAdBreaksContentToStreamStartPositionMapping(adBreaks))
        repeatPolicyRuleHandler = RepeatPolicyRuleHandler(player, adBreaks)
    }

    /**
     * Replaces the ad breaks without rebuilding the content timeline or the position lookup.
     */
    internal fun setAutoSeekHandlingContext(adBreaks: List<AdBreakInfo>) {
        // The content timeline and position lookup keep their values from the last
        // setAdHandlingContext call.
        this.adBreaks = adBreaks
    }

    override fun getPlayheadForContentPosition(positionMs: Long): Long {
        /**
         * Add the durations of all ad breaks starting at or before the content position.
         */
        var adjustedDuration = 0L
        // A break starting exactly at the position counts. With a 30000 ms preroll at 0 and a
        // 60000 ms midroll at 600000, content 300000 maps to 330000, and 600000 maps to 690000.
        adBreaks.forEach { adBreak ->
            if (positionMs >= adBreak.adBreakStartTimeOffsetMs) {
                adjustedDuration += adBreak.durationMs.toLong()
            }
        }
        return positionMs + adjustedDuration
    }

    override fun getContentPositionForPlayhead(playheadMs: Long): Long {
        /**
         * Calculate the duration of ads that have elapsed up until this point (playheadMs)
         */
        var adjustedDuration = 0L

        adBreaks.forEach { adBreak ->
            val adBreakStartTimeOffsetMs = playheadPositionAdjustmentLookup[adBreak.adBreakStartTimeOffsetMs]

            if (adBreakStartTimeOffsetMs == null) {
                defaultLogger.error {
                    "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} "
                }
            }

            // A break is subtracted only once the playhead has passed its end. For example, with a
            // preroll (0, 30000) and a midroll at stream 630000 (60000), playhead 700000 gives
            // 610000 and playhead 650000 gives 620000.
            if (playheadMs >= ((adBreakStartTimeOffsetMs ?: adBreak.adBreakStartTimeOffsetMs) + adBreak.durationMs)) {
                adjustedDuration += adBreak.durationMs.toLong()
            }
        }

        return (playheadMs - adjustedDuration).let {
            // Clamped to 0 while the playhead is still inside leading ads.
            if (it < 0) 0L else it
        }
    }

    override fun playbackInterrupted() {
        // Only acts during an ad break. It replaces any earlier interrupt handler and records the
        // playhead in stream time for the interrupt rule.
        activeAdBreak?.let {
            val handler = InterruptPolicyRuleHandler(player, adBreaks, seekPreference).apply {
                activeAdBreak = it
                interruptPlayheadPositionMs = player.currentTimeInWindowMs
            }
            interruptPolicyRuleHandler = handler
        }
    }

    /**
     * Given a content position, resolve the type of seek request and pass it along to the
     * appropriate [PolicyRuleHandler] in the following order of evaluation:
     * 1) If an initial start time is set, the autoseek policy rule handler is used.
     * 2) Otherwise, only while the player is started, paused or loaded:
     *    a) a seek beyond the current playhead uses the fast-forward policy rule handler,
     *    b) any other seek uses the rewind policy rule handler,
     *    c) a position of -1 seeks the player directly.
     */
    override fun resolveSeekIntent(position: Long, seekPreference: SeekPreference?) {
        // Capture the seek preference so it is retained for later policy rule handlers.
        this.seekPreference = seekPreference

        // From here on contentPosition is a stream playhead, which is why it is compared with
        // currentTimeInWindowMs.
        val contentPosition = getPlayheadForContentPosition(position)
        // Checked before the playback state. onStateChange resets initialStartTimeMs to 0 at
        // STARTED, so only seeks issued before that take the autoseek path. In other states no
        // seek happens, although seekPreference has already been stored.
        if (player.playbackProperties.initialStartTimeMs > 0) {
            val handler = AutoseekPolicyRuleHandler(player, adBreaks, seekPreference).apply {
                handlePolicyRule(adPlaybackPolicy.autoSeekRule, contentPosition)
            }
            policyRuleHandler = handler
        } else if (player.playbackState == PlaybackState.STARTED ||
            player.playbackState == PlaybackState.PAUSED ||
            player.playbackState == PlaybackState.LOADED) {
            var isRewinding = false
            var isFastForwarding = false

            // A target equal to the current playhead counts as rewinding. For -1 neither flag is
            // set, so the final branch seeks to getPlayheadForContentPosition(-1).
            if (position != -1L) {
                isFastForwarding = contentPosition > player.currentTimeInWindowMs
                isRewinding = !isFastForwarding
            }

            // The fast-forward and rewind handlers only see watched midrolls, never prerolls or
            // postrolls.
            val watchedMidrollAdBreaks = watchedAdBreaks.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

            if (isFastForwarding) {
                val handler = FastForwardPolicyRuleHandler(
                    player, adBreaks, seekPreference, watchedMidrollAdBreaks = watchedMidrollAdBreaks
                ).apply {
                    handlePolicyRule(
                        adPlaybackPolicy.fastForwardRule,
                        contentPosition
                    )
                }
                policyRuleHandler = handler
            } else if (isRewinding) {
                // This local shadows the property. this.adBreaks is the full list, and this one
                // holds only the midrolls between the current playhead and the target.
                val adBreaks = findMidrollAdBreaksAfter(
                    player.currentTimeInWindowMs,
                    contentPosition,
                    this.adBreaks
                )

                policyRuleHandler = RewindPolicyRuleHandler(player, this.adBreaks, seekPreference, adBreaks, watchedMidrollAdBreaks).apply {
                    handlePolicyRule(
                        adPlaybackPolicy.rewindRule,
                        contentPosition
                    )
                }
            } else {
                // No seek direction could be determined, so seek the player directly.
                player.seek(contentPosition, seekPreference)
            }
        }
    }

    private fun maybeUpdateWatchedAdBreaksOnRewind(newPlaybackDirection: Int, adBreaks: List<AdBreakInfo>) {
        if (adBreaks.isNotEmpty()) {
            when (newPlaybackDirection) {
                // With four breaks, BACKWARD marks indices 1 and 2, FORWARD marks 0 and 1, and
                // REPEAT_FORWARD marks all of them. BACKWARD and FORWARD need at least two breaks,
                // since with one the end index falls below the start index and subList throws.
                PlaybackDirection.BACKWARD_PLAYBACK -> {
                    val adCuesContainedInSelection = adBreaks.subList(1, (adBreaks.lastIndex))
                    adCuesContainedInSelection.forEach { adBreak ->
                        if (!this.watchedAdBreaks.contains(adBreak)) {
                            watchedAdBreaks.add(adBreak)
                        }
                    }
                }
                PlaybackDirection.FORWARD_PLAYBACK -> {
                    val adCuesContainedInSelection = adBreaks.subList(0, (adBreaks.lastIndex - 1))
                    adCuesContainedInSelection.forEach { adBreak ->
                        if (!this.watchedAdBreaks.contains(adBreak)) {
                            watchedAdBreaks.add(adBreak)
                        }
                    }
                }
                PlaybackDirection.REPEAT_FORWARD_PLAYBACK -> {
                    adBreaks.forEach { adBreak ->
                        if (!this.watchedAdBreaks.contains(adBreak)) {
                            watchedAdBreaks.add(adBreak)
                        }
                    }
                }
            }
            // Keeps watchedAdBreaks ordered by start offset after these additions. Additions made
            // on AD_BREAK_STARTED_EVENT are not sorted.
            if (this.watchedAdBreaks.size > 1) {
                this.watchedAdBreaks.sortBy { it.adBreakStartTimeOffsetMs }
            }
        }
    }

    private fun buildSessionTimeline(): ContentTimeline {
        var preROLL = 0L
        var midROLL = 0L
        var postROLL = 0L
        // Sums durations per position and ignores breaks with any other position. For example, two
        // 15000 ms prerolls and one 60000 ms midroll give (30000, 60000, 0).
        adBreaks.forEach {
            when (it.contentTimePosition) {
                AdContentTimePosition.PREROLL -> {
                    preROLL += it.durationMs.toLong()
                }
                AdContentTimePosition.MIDROLL -> {
                    midROLL += it.durationMs.toLong()
                }
                AdContentTimePosition.POSTROLL -> {
                    postROLL += it.durationMs.toLong()
                }
                else -> {}
            }
        }
        return ContentTimeline(preROLL, midROLL, postROLL)
    }

    /**
     * Converts the skip offset of the active ad to seconds.
     * Returns -1 if there is no active ad or no skip offset.
     */
    private fun canSkip() = this.activeAd?.skipOffsetMs?.toDouble()?.let { skipOffsetMs ->
        TimeUnit.MILLISECONDS.toSeconds(skipOffsetMs.toLong()).toInt()
    } ?: -1

    /**
     * Determine the conditions under which an ad may be skipped and notify the listener
     * accordingly. Only skippable ads with a positive skip offset are reported.
     */
    private fun handleAdSkipping() {
        activeAd?.let { adInfo ->
            if (adInfo.isSkippable) {
                val skipOffsetMs = adInfo.skipOffsetMs
                if (skipOffsetMs != null && skipOffsetMs.toDouble() > 0) {
                    // Whole seconds, truncated, so a skip offset of 5999 ms is reported as 5.
                    val canSkip = canSkip()
                    if (canSkip != Int.MIN_VALUE) {
                        listener?.onAdSkipAllowed(canSkip)
                    }
                }
            }
        }
    }

    /**
     * Catches lifecycle events triggered when the application moves between background and foreground
     * states.
     * If the app is moved to the background during an ad break, it is handled as an interruption in
     * the playback flow.
     * If the app is moved to the foreground during an ad break, the interrupt rule of the ad playback
     * policy is applied.
     */
    private val appLifecycleEventCallback = object : AppLifecycleEventCallback {
        override fun onAppBackground() {
            defaultLogger.trace {
                "onAppBackground"
            }

            // Only treated as an interruption during an ad break.
            if (activeAdBreak != null) {
                playbackInterrupted()
            }
        }

        override fun onAppForeground() {
            defaultLogger.trace {
                "onAppForeground"
            }

            if (activeAdBreak != null) {
                // Needs an interrupt handler created by an earlier backgrounding. The handler is
                // not cleared afterwards, so it is applied again on each later foreground during a
                // break.
                interruptPolicyRuleHandler?.let { handler ->
                    // Use a placeholder interrupted position (-1) and apply the defined rule.
                    handler.handlePolicyRule(adPlaybackPolicy.interruptRule, -1)
                }
            }
        }
    }

    init {
        // Registered at construction. It is only unregistered when the proxy sees STOPPING, which
        // requires addPlayerListener to have been called.
        AppProcessLifecycleObserver.registerAppLifecycleEventCallback(appLifecycleEventCallback)
    }

    fun addPlayerListener(listener: Player.Listener) {
        playerListeners.add(listener)
        if (!isPlayerListenerProxyRegistered) {
            player.addListener(playerListenerProxy)
            isPlayerListenerProxyRegistered = true
        }
    }

    fun removePlayerListener(listener: Player.Listener) {
        playerListeners.remove(listener)
    }

    /**
     * Proxy-listener that forwards player callbacks to the registered player listeners,
     * converting progress updates to content positions. When the playback lifecycle reaches the
     * [com.ixletor.vstb7.player.model.PlaybackState.STOPPING] state, this proxy listener is not
     * unregistered.
     */
    inner class PlayerListenerProxy : Player.Listener {

        /**
         * Utility function to proxy the player listener callback while providing context and/or
         * augmenting the behavior accordingly as needed. Each listener is called in order on the
         * caller's thread.
         *
         * @param action the lambda that gets executed for each registered player listener
         */
        private fun forEachPlayerListener(action: Player.Listener.() -> Unit) {
            // Iterates over a snapshot, so listeners added meanwhile do not disturb the loop. Each
            // call runs synchronously, in registration order.
            playerListeners.toTypedArray().forEach { listener ->
                action(listener)
            }
        }

        // Proxy and/or augment callbacks at-will
        override fun onRawPlayerReady() = forEachPlayerListener { onRawPlayerReady() }

        override fun onPlayerViewAvailable(playerView: FrameLayout) {
            forEachPlayerListener { onPlayerViewAvailable(playerView) }
        }

        override fun onError(error: Error) {
            forEachPlayerListener { onError(error) }
        }

        override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {
            forEachPlayerListener { onActiveTrackVariantChanged(variantInfo) }
        }

        override fun onTrackAvailabilityChanged() {
            forEachPlayerListener { onTrackAvailabilityChanged() }
        }

        override fun onPlaybackRecoveryFlowStarted(recoveryContext: Error) {
            forEachPlayerListener { onPlaybackRecoveryFlowStarted(recoveryContext) }
        }

        override fun onPlaybackRecoveryFlowEnded() {
            forEachPlayerListener { onPlaybackRecoveryFlowEnded() }
        }

        /* Tracks whether a seek is in progress and forwards the state change */
        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
            if (playbackState == PlaybackState.STARTED) {
                /*
                 * Reset the value of initialStartTimeMs after the player has fully transitioned
                 * into the [PlaybackState.STARTED] state to avoid AutoSeek behavior from being
                 * executed upon every seek.
                 */
               player.playbackProperties.initialStartTimeMs = 0L
            }
            // The app lifecycle callback is unregistered only here, so lifecycle events are no
            // longer handled after STOPPING.
            if (playbackState == PlaybackState.STOPPING) {
                /**
                 * Unregister only the app lifecycle callback; this proxy listener stays registered.
                 */
                AppProcessLifecycleObserver.unregisterAppLifecycleEventCallback(appLifecycleEventCallback)
            }

            // Updated before forwarding, so the next progress update already sees the new seeking
            // state.
            isSeekingInProgress = seekingState == SeekingState.ACTIVE

            forEachPlayerListener { onStateChange(playbackState, bufferingState, seekingState) }
        }

        /* Converts the playhead position to a content position */
        override fun onProgressUpdate(position: Long, duration: Long) {
            // Duration adjusted to exclude the ad content.
            var adjustedDuration = duration

            // All three offsets are subtracted here, unlike contentDuration. For example, a
            // duration of 790000 with offsets 30000/60000/0 gives 700000.
            contentTimeline?.let {
                // subtract total time offset before, in and after the content from player's window duration
                // to determine only the duration of the content itself
                adjustedDuration -= (it.timeOffsetBeforeContentStartMs + it.timeOffsetInContentMs + it.timeOffsetAfterContentEndMs)
            }

            if (isSeekingInProgress) {
                val contentPosition = this@DefaultAdCuePointPlaybackPolicyHandler.getContentPositionForPlayhead(position)
                forEachPlayerListener { onProgressUpdate(contentPosition, adjustedDuration) }
                return
            }

            /* Perform the seek if a subsequent seek action was buffered previously */
            if (!isPlayingAds) {
                // When a buffered seek is processed, this update skips the repeat rule.
                policyRuleHandler?.let { handler ->
                    if (handler.maybeProcessNextPlayerSeek(position)) {
                        val contentPosition = this@DefaultAdCuePointPlaybackPolicyHandler.getContentPositionForPlayhead(position)
                        forEachPlayerListener { onProgressUpdate(contentPosition, adjustedDuration) }
                        return
                    }
                }

                // Runs on every progress update outside ads when no buffered seek was processed.
                repeatPolicyRuleHandler?.let { handler ->
                    // Evaluate the repeat rule 1 second ahead of the current playback position.
                    val playback = position + 1000
                    handler.handlePolicyRule(adPlaybackPolicy.repeatRule, playback)
                    handler.maybeProcessNextPlayerSeek()
                }

                val contentPosition = this@DefaultAdCuePointPlaybackPolicyHandler.getContentPositionForPlayhead(position)

                forEachPlayerListener { onProgressUpdate(contentPosition, adjustedDuration) }
            }
        }

        override fun onEventReceived(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, metadata: StreamTimelineMetadata?) {
            forEachPlayerListener { onEventReceived(streamTimelineEvent, suggestedAction, metadata) }
        }

        override fun onAudioVolumeChanged(volume: Float) {
            forEachPlayerListener { onAudioVolumeChanged(volume) }
        }

        override fun onStreamEnded() {
            forEachPlayerListener { onStreamEnded() }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            forEachPlayerListener { onVideoSizeChanged(videoSize) }
        }

        override fun onRateChanged(effectiveRate: Float, targetRate: Float) {
            forEachPlayerListener { onRateChanged(effectiveRate, targetRate) }
        }
    }
}

/**
 * Playback directions handled when updating the watched ad breaks.
 */
private object PlaybackDirection {
    /**
     * These values only tell the directions apart within this file.
     */
    const val BACKWARD_PLAYBACK = 201
    const val FORWARD_PLAYBACK = 202
    const val REPEAT_FORWARD_PLAYBACK = 203

}
