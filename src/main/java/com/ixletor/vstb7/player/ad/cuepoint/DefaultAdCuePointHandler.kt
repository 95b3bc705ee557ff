/*
 * Drives ad events for ad breaks that sit on the content player's own timeline, by watching that
 * player's state and playhead rather than playing ads itself. setAdCuePoints fills two maps keyed
 * by break start offset, adBreaks and ads. On the first STARTED state the content duration is
 * assigned to an observable property, which runs handleTimelineAdjustment and then hands the
 * breaks to the policy handler. Each progress tick either feeds the running AdBreaksProcessor or
 * searches for a break at the playhead; prerolls start from a preload step instead. Listener
 * callbacks go through the main dispatcher.
 */
package com.ixletor.vstb7.player.ad.cuepoint

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition.MIDROLL
import com.ixletor.vstb7.player.ad.AdContentTimePosition.POSTROLL
import com.ixletor.vstb7.player.ad.AdContentTimePosition.PREROLL
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.cuepoint.util.toAdBreakInfoGroups
import com.ixletor.vstb7.player.ad.cuepoint.util.toAdInfoGroups
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.properties.Delegates
import java.util.concurrent.TimeUnit

/**
 * Shared by every handler in this file; its tag and call-site prefix mark all trace and error
 * output below.
 */
val defaultLogger = FoundationFactory.defaultPlatformFactory().loggerWith()
{
  tag("QP_AD_CUE_POINT_HANDLER")
  prefixCallSiteInfo(true)
  maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

/**
 * Attaches itself to contentPlayer in init (preload step plus listener), so constructing an
 * instance is enough to start tracking. Cue points must be supplied through setAdCuePoints before
 * the first STARTED state for the timeline adjustment to see them.
 */
class DefaultAdCuePointHandler(
    private val contentPlayer: ComposablePlayer,
    override val adCuePointCategoryPlayerContext: PlayerContext,
    override val adPlaybackPolicyHandler: PlaybackPolicyHandler?,
) : AdCuePointHandler {

    companion object {
        /**
         * Doubles as the key of the preroll break in adBreaks and ads (see maybeLoadPrerollAds)
         * and as the observable duration's starting value.
         */
        const val INITIAL_PLAYHEAD_POSITION_MS = 0.0
        /**
         * Width, in whole seconds, of the window findAdBreakForPlayerPlayheadPosition searches
         * behind the playhead.
         */
        const val PLAYHEAD_POSITION_ADJUSTMENT_SEC = 1

        // Key under which the pending post-roll ad break and its ads are stored until the content duration is known.
        const val POST_ROLL_AD_BREAK_START_POSITION_OFFSET = -1.0
    }

    /**
     * Break per start offset in ms on the cue timeline. The preroll sits at 0.0 and the postroll
     * at -1.0 until handleTimelineAdjustment re-keys it. Insertion order matters, because the
     * adjustment lookup is built by iterating this map.
     */
    private val adBreaks = mutableMapOf<Double, AdBreakInfo>()
    /**
     * Ads of each break, under the same offset key as the break; handleTimelineAdjustment drops
     * any list whose break is missing.
     */
    private val ads = mutableMapOf<Double, List<AdInfo>>()

    /**
     * MAIN outside a break and adCuePointCategoryPlayerContext while one runs; switched by
     * startAdBreak and endAdBreak.
     */
    private var internalPlayerContext: PlayerContext = PlayerContext.MAIN

    /**
     * Maps each midroll break offset to the summed duration of the breaks before it, which
     * converts a cue-timeline offset into a playhead position. It is filled when the content
     * duration is assigned.
     */
    private val playheadPositionAdjustmentLookup = mutableMapOf<Double, Double>()
    /**
     * Processor for the break in progress. It is null when no break is running and is discarded on
     * the next progress tick after its break ends.
     */
    private var adBreaksProcessor: AdBreaksProcessor? = null
    private var adEventListenerProxy: AdEventListener? = null

    /**
     * Kept as given so cue start markers can be rebuilt on each STARTED state, independent of the
     * adjusted break maps.
     */
    private var adCuePoints: List<AdCuePoint> = emptyList()
    /**
     * Receives the adjusted break map at the end of handleTimelineAdjustment.
     */
    private var adCuePointsToAdBreaksMapper: ((Map<Double, AdBreakInfo>) -> Unit)? = null

    /**
     * While non-null, progress ticks skip the search for a new break.
     */
    private var activeAdBreak: AdBreakInfo? = null
    private var activeAd: AdInfo? = null

    /**
     * Stays 0.0 until the first STARTED state; postroll placement and the cue markers read it.
     */
    private var contentDurationMs: Double = 0.0
    /**
     * Guards the duration capture so only the first STARTED state triggers the timeline
     * adjustment.
     */
    private var isContentDurationChangeHandled = false
    /**
     * Every assignment, even one with an unchanged value, stores the duration and rewrites the
     * maps, and only then hands the adjusted breaks to the policy handler. Swapping the two calls
     * would give the policy the unadjusted breaks.
     */
    private var contentDurationChangeObserver: Double by Delegates.observable(INITIAL_PLAYHEAD_POSITION_MS) { _, oldDuration, newDuration ->
        contentDurationMs = newDuration
        handleTimelineAdjustment()
        updateAdCuePointPlaybackPolicy()
    }

    /**
     * Callbacks run on the main thread; SupervisorJob keeps one failing callback from cancelling
     * the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * putAll merges into the existing maps rather than replacing them, so a second call overwrites
     * entries with equal offsets and keeps the rest. The policy receives these breaks before any
     * timeline adjustment, with the postroll still under -1.0.
     */
    override fun setAdCuePoints(adCuePoints: List<AdCuePoint>, adCuePointsToAdBreaksMapper: (Map<Double, AdBreakInfo>) -> Unit) {
        this.adCuePoints = adCuePoints
        this.adCuePointsToAdBreaksMapper = adCuePointsToAdBreaksMapper

        adBreaks.putAll(adCuePoints.toAdBreakInfoGroups())
        ads.putAll(adCuePoints.toAdInfoGroups(adBreaks))

        setAdCuePointPlaybackPolicyInitialContext()
    }

    override fun setAdEventListenerProxy(adEventListener: AdEventListener) {
        adEventListenerProxy = adEventListener
    }

    private val internalPlayerListener = object : Player.Listener {

        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {

            // Ending playback drops the active break, ad and processor without sending end events.
            if (playbackState == PlaybackState.STOPPING) {
                release()
            }

            if (playbackState == PlaybackState.STARTED) {
                // Duration is read only on the first start; the assignment below fires the
                // observable, which adjusts the timeline.
                if (!isContentDurationChangeHandled) {
                    isContentDurationChangeHandled = true
                    contentDurationChangeObserver = contentPlayer.currentWindowDurationMs.toDouble()
                }
                // Sent on every STARTED state. For example, cues at 0, 60000 and -1 with a
                // 1,800,000 ms duration give the markers 0, 60000, -1 and 1800000.
                val vodCuePoints = getVODSessionCuePointStartMarkers()
                if (vodCuePoints.isNotEmpty()) {
                    // Main.immediate runs the callback inline when already on the main thread
                    // instead of posting it.
                    coroutineScope.launch(Dispatchers.Main.immediate) {
                        adEventListenerProxy?.onAdCuePointsAvailable(vodCuePoints.toLongArray())
                    }
                }
            }
        }

        override fun onError(error: Error) {
            defaultLogger.trace { "Player error: $error" }
            // Any player error clears the active ad state the same way as stopping.
            release()
        }

        override fun onProgressUpdate(playheadMs: Long, durationInMillis: Long) {
            // Negative playheads are ignored, as are ticks while contentPlayer.isPlayingAd is
            // true.
            if ((playheadMs >= 0) && !contentPlayer.isPlayingAd) {
                // A null processor and one whose break has ended both take the else branch.
                when (adBreaksProcessor?.getAdBreakStarted()) {
                    true -> {
                        // An Ad Break is Started... no need to look for or update an existing processor for a new Ad Break
                        adBreaksProcessor?.onPlayheadProgress(playheadMs)
                    }
                    else -> {
                        // The processor is dropped even if no new break is found, so the next tick
                        // searches again.
                        adBreaksProcessor = null
                        if (activeAdBreak == null) {
                            // No ad break is active, so look for one at the current playhead position.
                            // (Preroll logic is in the `preloadStep`)
                            findAdBreakForPlayerPlayheadPosition(playheadMs)?.let { adBreak ->
                                defaultLogger.trace { "Found Ad Break $adBreak for playhead position: $playheadMs" }

                                // A break with no ads under its offset can be found but is never
                                // started.
                                ads[adBreak.adBreakStartTimeOffsetMs]?.let { adBreakAds ->
                                    adBreaksProcessor = AdBreaksProcessor(adBreak, adBreakAds)
                                    adBreaksProcessor?.startProcessing()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs as a content-player preload step, which is where prerolls start; the playhead search
     * never matches a preroll.
     */
    private val preloadStep: () -> Unit = {
        maybeLoadPrerollAds()
    }

    /**
     * Must stay below the declarations of preloadStep and internalPlayerListener. Properties
     * initialise in textual order, so moving this block up would register uninitialised values.
     */
    init {
        contentPlayer.addPreLoadStep { preloadStep() }
        contentPlayer.addListener(internalPlayerListener)
    }

    /**
     * activeAd is cleared synchronously so later checks in the same tick see no ad. The tracking
     * event, the callback and the policy reset run through the main dispatcher.
     */
    private fun endAd(ad: AdInfo) {
        activeAd = null
        defaultLogger.trace { "Ad Ended" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            processAdTrackingEvent(AdTrackingEvent.AD_ENDED_EVENT)
            adEventListenerProxy?.onAdEnd(ad)

            // Clear previously set ad on Policy Handler, if required.
            (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.activeAd = null
        }
    }

    /**
     * Same split as endAd: state and player context switch at once, while the events and the
     * policy reset follow on the main dispatcher.
     */
    private fun endAdBreak(adBreak: AdBreakInfo) {
        activeAdBreak = null
        defaultLogger.trace { "Ad Break Ended: $adBreak" }

        internalPlayerContext = PlayerContext.MAIN
        coroutineScope.launch(Dispatchers.Main.immediate) {
            processAdTrackingEvent(AdTrackingEvent.AD_BREAK_ENDED_EVENT)
            adEventListenerProxy?.onAdBreakEnd(adBreak)

            // Clear previously set adBreak on Policy Handler, if required.
            (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.activeAdBreak = null
        }
    }

    /**
     * Converts the playhead to whole seconds (truncating) and returns the first break, in map
     * order, whose playhead-time start lies in [seconds - 1, seconds]. For example, a playhead of
     * 65,400 ms gives the window 64..65; a midroll at 60,000 with an adjustment of 5,000 sits at
     * 65 s and matches.
     */
    private fun findAdBreakForPlayerPlayheadPosition(absolutePlayheadPositionMs: Long): AdBreakInfo? {
        val playheadPositionAdjustmentSec = TimeUnit.MILLISECONDS.toSeconds(absolutePlayheadPositionMs)

        // The search window starts 1 sec before the playhead position and ends at the playhead position.
        // This is to account for any discrepancy between actual ad break start position & playhead position
        val playheadStartPositionSec = playheadPositionAdjustmentSec - PLAYHEAD_POSITION_ADJUSTMENT_SEC
        val playheadEndPositionSec = playheadStartPositionSec + PLAYHEAD_POSITION_ADJUSTMENT_SEC

        return adBreaks.values.find { adBreak ->
            val midRollAdAdjustedBreakPositionSec = if (adBreak.contentTimePosition == MIDROLL) {
                playheadPositionAdjustmentLookup[adBreak.adBreakStartTimeOffsetMs]?.let {
                    TimeUnit.MILLISECONDS.toSeconds(adBreak.adBreakStartTimeOffsetMs.toLong() + it.toLong())
                }
            } else {
                null
            } ?: -1L // -1 for "no match"
            val isAdjustedMidRollAdBreak = if (adBreak.contentTimePosition == MIDROLL) {
                (playheadStartPositionSec <= midRollAdAdjustedBreakPositionSec) && (midRollAdAdjustedBreakPositionSec <= playheadEndPositionSec)
            } else {
                false
            }

            // The postroll is placed its own duration before the content end. For example, a
            // duration of 1,800,000 and a 30,000 ms break give 1770 s.
            val postRollAdBreakPlayheadPositionSec = when (adBreak.contentTimePosition) {
                POSTROLL -> TimeUnit.MILLISECONDS.toSeconds(contentDurationMs.toLong() - adBreak.durationMs.toLong())
                else -> -1L
            }

            val isPostRollAdBreak = (adBreak.contentTimePosition == POSTROLL) && (playheadStartPositionSec <= postRollAdBreakPlayheadPositionSec) && (postRollAdBreakPlayheadPositionSec <= playheadEndPositionSec)

            isAdjustedMidRollAdBreak || isPostRollAdBreak
        }
    }

    /**
     * Builds markers from the original cue points. A postroll contributes both its -1 offset and
     * the content duration, which is still 0 before the first STARTED state.
     */
    private fun getVODSessionCuePointStartMarkers(): List<Long> {
        val vodCuePoints = mutableListOf<Long>()
        adCuePoints.forEach { adCuePoint ->
            vodCuePoints.add(adCuePoint.startTimeOffsetMs.toLong())
            if (adCuePoint.startTimeOffsetMs == POST_ROLL_AD_BREAK_START_POSITION_OFFSET) {
                vodCuePoints.add(contentDurationMs.toLong())
            }

        }
        return vodCuePoints
    }

    /**
     * Runs when the duration is assigned, in four steps: place the postroll, rebuild breaks with
     * IDs and ad counts, refresh each ad's copy of its break, and build the midroll adjustment
     * lookup.
     */
    internal fun handleTimelineAdjustment() {
        // add postroll timeline adjustment
        adBreaks[POST_ROLL_AD_BREAK_START_POSITION_OFFSET]?.let { postRollAdBreak ->
            val adjustedPostRollOffset = postRollAdBreak.copy(
                adBreakStartTimeOffsetMs = contentDurationMs - postRollAdBreak.durationMs,
            )
            // For example, a duration of 1,800,000 and a 30,000 ms postroll move the break from
            // key -1.0 to 1,770,000.
            adBreaks.remove(POST_ROLL_AD_BREAK_START_POSITION_OFFSET)
            adBreaks[adjustedPostRollOffset.adBreakStartTimeOffsetMs] = adjustedPostRollOffset

            ads[POST_ROLL_AD_BREAK_START_POSITION_OFFSET]?.let { postRollAdInfos ->
                var previousAdJustedOffset = 0.0
                // Lays the postroll ads end to end from the break start, with
                // previousAdJustedOffset carrying where the next ad begins. For example, ads of
                // 10,000 and 20,000 start at 1,770,000 and 1,780,000.
                val adjustedPostRollAdInfos = postRollAdInfos.mapIndexed { index, adInfo ->
                    when (index) {
                        0 -> {
                            // Holds the end of the first ad, which is the start of the second.
                            val actualAdStartTimeMs = adjustedPostRollOffset.adBreakStartTimeOffsetMs + adInfo.durationMs
                            previousAdJustedOffset = actualAdStartTimeMs
                            adInfo.copy(
                                adStartTimeOffsetMs = adjustedPostRollOffset.adBreakStartTimeOffsetMs,
                                adBreakInfo = adjustedPostRollOffset,
                            )
                        }

                        else -> {
                            val copiedAdInfo = adInfo.copy(
                                adStartTimeOffsetMs = previousAdJustedOffset,
                                adBreakInfo = adjustedPostRollOffset,
                            )

                            previousAdJustedOffset += adInfo.durationMs

                            copiedAdInfo
                        }
                    }
                }
                ads.remove(POST_ROLL_AD_BREAK_START_POSITION_OFFSET)
                // Indexing [0] assumes at least one postroll ad. The list is re-keyed under its
                // first ad's start, which equals the new break offset, so the break and ads keys
                // stay aligned.
                ads[adjustedPostRollAdInfos[0].adStartTimeOffsetMs] = adjustedPostRollAdInfos
            }
        }

        // Breaks without ads under the same offset are dropped. The ID is the absolute value of
        // the summed hash codes of the ad IDs, so the same IDs in any order give the same ID. The
        // Int sum wraps on overflow.
        val updatedAdBreaks = mutableMapOf<Double, AdBreakInfo>()
        adBreaks.entries.forEach { (offset, adBreakInfo) ->
            ads[offset]?.let { adInfos ->
                val adCount = adInfos.count()
                updatedAdBreaks[offset] = adBreakInfo.copy(
                    adBreakID = abs(adInfos.sumOf { adInfo -> adInfo.adID.hashCode() }).toString(),
                    totalAds = adCount,
                )
            }
        }
        // Clearing and refilling keeps the same map instance, which is the one later passed to the
        // mapper.
        adBreaks.clear()
        adBreaks.putAll(updatedAdBreaks)

        // update all ads' adBreakInfo with updated adBreaks
        val updatedAds = mutableMapOf<Double, List<AdInfo>>()
        // Gives every ad the rebuilt break copy, so its ID and totalAds are current; ad lists
        // without a break are dropped.
        ads.entries.forEach { (offset, adInfoList) ->
            adBreaks[offset]?.let { adBreakInfo ->
                updatedAds[offset] = adInfoList.map { adInfo ->
                    adInfo.copy(adBreakInfo = adBreakInfo)
                }
            }
        }
        ads.clear()
        ads.putAll(updatedAds)

        // build position adjustment lookup for each midroll ad break
        var previousAdbreakInfo = 0.0
        // Accumulates durations in map iteration order, so the results are right only if breaks
        // were inserted in time order. For example, a 15,000 preroll, a 30,000 midroll at 60,000
        // and a midroll at 300,000 give {60000: 15000, 300000: 45000}. A first midroll with no
        // preroll gets 0.0.
        adBreaks.values.toList().forEach { adBreak ->
            when (adBreak.contentTimePosition) {
                // Assigns rather than adds, so the preroll starts the running total.
                PREROLL -> previousAdbreakInfo = adBreak.durationMs
                MIDROLL -> {
                    playheadPositionAdjustmentLookup[adBreak.adBreakStartTimeOffsetMs] = previousAdbreakInfo
                    previousAdbreakInfo += adBreak.durationMs
                }

                else -> {
                    // Do nothing for now.
                }
            }
        }

        defaultLogger.trace { "playheadPositionAdjustmentLookup $playheadPositionAdjustmentLookup" }

        // Passes the live map, not a copy.
        adCuePointsToAdBreaksMapper?.invoke(adBreaks)
    }

    /**
     * Starts the preroll break at 0.0, with totalAds taken from its ad count. On a positional
     * resume the start time is consumed, and prerolls are skipped only for auto-seek rules 400 and
     * 402. With no policy handler the rule is null and the prerolls run.
     */
    private fun maybeLoadPrerollAds() {
        adBreaks[INITIAL_PLAYHEAD_POSITION_MS]?.let { prerollAdBreak ->
            ads[INITIAL_PLAYHEAD_POSITION_MS]?.let { prerollAds ->
                val adCount = prerollAds.count()
                val modPrerollAdBreak = prerollAdBreak.copy(totalAds = adCount)
                val modPrerollAds = prerollAds.map { adInfo ->
                    adInfo.copy(adBreakInfo = modPrerollAdBreak)
                }

                if (contentPlayer.playbackProperties.initialStartTimeMs > 0) {
                    // A positional resume is requested: preroll ads are skipped for auto seek rules 400 and 402.

                    // Reset the initial start time.
                    contentPlayer.playbackProperties.initialStartTimeMs = 0

                    when (adPlaybackPolicyHandler?.adPlaybackPolicy?.autoSeekRule) {
                        400,
                        402,
                        -> {
                            // Don't do Anything
                        }

                        else -> {
                            // Process preroll ads since logic checks out...
                            processPrerollAds(modPrerollAdBreak, modPrerollAds)
                        }
                    }
                } else {
                    // Process preroll ads since initial start time is 0 (no positional resume logic applies)
                    processPrerollAds(modPrerollAdBreak, modPrerollAds)
                }
            }
        }
    }
    /**
     * Writes the event to the policy handler only when it differs from the stored one, then always
     * posts the listener callback.
     */
    private fun processAdTrackingEvent(event: AdTrackingEvent) {
        defaultLogger.trace { event.name }

        when (adPlaybackPolicyHandler?.adTrackingEvent) {
            event -> {
                // Already set.
            }

            else -> {
                adPlaybackPolicyHandler?.adTrackingEvent = event
            }
        }

        coroutineScope.launch(Dispatchers.Main.immediate) {
            adEventListenerProxy?.onAdTrackingEvent(event)
        }
    }
    /**
     * Replaces any current processor and starts the break with its first ad at once, without
     * waiting for a progress tick.
     */
    private fun processPrerollAds(prerollAdBreak: AdBreakInfo, prerollAds: List<AdInfo>) {
        adBreaksProcessor = AdBreaksProcessor(prerollAdBreak, prerollAds)
        adBreaksProcessor?.startProcessing()
    }

    private fun release() {
        // Clears only the active break, ad and processor; the cue maps and adjustment lookup are
        // kept.
        activeAdBreak = null
        activeAd = null
        // The next progress tick then searches for a break again.
        adBreaksProcessor = null
        (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.let {
            it.activeAdBreak = null
            it.activeAd = null
        }
    }

    /**
     * Seeds auto-seek handling with the breaks as first mapped, before timeline adjustment.
     */
    private fun setAdCuePointPlaybackPolicyInitialContext() {
        (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.setAutoSeekHandlingContext(
            adBreaks = adBreaks.values.toList(),
        )
    }

    /**
     * Unlike endAd, this updates the policy handler synchronously; the AD_STARTED tracking event
     * is sent before onAdStart.
     */
    private fun startAd(ad: AdInfo) {
        activeAd = ad
        defaultLogger.trace { "Ad Started: $ad" }
        (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.let {
            it.activeAd = activeAd
        }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            processAdTrackingEvent(AdTrackingEvent.AD_STARTED_EVENT)
            adEventListenerProxy?.onAdStart(ad)
        }
    }

    /**
     * Sets the state and player context before any callback, so the ad started right after in
     * startProcessing already sees this break.
     */
    private fun startAdBreak(adBreak: AdBreakInfo) {
        activeAdBreak = adBreak
        defaultLogger.trace { "Ad Break Started: $adBreak" }
        (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.let {
            it.activeAdBreak = activeAdBreak
        }
        internalPlayerContext = adCuePointCategoryPlayerContext
        coroutineScope.launch(Dispatchers.Main.immediate) {
            processAdTrackingEvent(AdTrackingEvent.AD_BREAK_STARTED_EVENT)
            adEventListenerProxy?.onAdBreakStart(adBreak)
        }
    }

    /**
     * Runs after handleTimelineAdjustment and passes a list snapshot of the adjusted breaks.
     */
    internal fun updateAdCuePointPlaybackPolicy() {
        (adPlaybackPolicyHandler as? DefaultAdCuePointPlaybackPolicyHandler)?.setAdHandlingContext(
            adBreaks = adBreaks.values.toList(),
        )
    }

    /**
     * One instance per break. It walks its ads in list order by currentAdIndex and reads and
     * writes the handler's activeAd, activeAdBreak and adjustment lookup through the inner-class
     * reference.
     */
    private inner class AdBreaksProcessor(
        private val pendingAdBreak: AdBreakInfo,
        private val pendingAds: List<AdInfo>,
    ) {
        /**
         * Set when an ad ends with more ads left; it is consumed in the same tick only if the
         * break has not ended.
         */
        private var shouldStartNextAd = false
        private var currentAdIndex = 0

        /**
         * True from startProcessing until the break ends; onProgressUpdate keeps the processor
         * only while it is true.
         */
        private var adBreakStarted = false
        fun getAdBreakStarted() = adBreakStarted

        /**
         * Ad end is checked before break end so the last ad's end precedes the break's end. The
         * break end clears shouldStartNextAd, so no ad starts after it. Progress is reported last
         * so it describes the ad just started.
         */
        fun onPlayheadProgress(playheadPositionMs: Long) {
            // Order of execution here is very important!
            checkActiveAdEnd(playheadPositionMs.toDouble())

            checkActiveAdBreakEnd(playheadPositionMs.toDouble())

            if (shouldStartNextAd) {
                shouldStartNextAd = false
                startNextAd()
            }

            // Order of execution here is very important!
            updateActiveAdPlaybackProgress(playheadPositionMs.toDouble())
        }

        private fun checkActiveAdEnd(playheadPositionMs: Double) {
            activeAd?.let { ad ->
                ad.adBreakInfo?.let { adBreakInfo ->
                    val adEndPositionMs = when (adBreakInfo.contentTimePosition) {
                        // Preroll and postroll offsets are already playhead positions.
                        PREROLL, POSTROLL -> ad.adStartTimeOffsetMs + ad.durationMs
                        // Midroll ads are stored in cue time, and the adjustment shifts them to
                        // playhead time. For example, an ad at 60,000 lasting 10,000 with an
                        // adjustment of 15,000 ends at 85,000. A missing entry and a stored 0.0
                        // both log an error.
                        MIDROLL -> {
                            val positionAdjustementMs = playheadPositionAdjustmentLookup[adBreakInfo.adBreakStartTimeOffsetMs] ?: 0.0

                            if (positionAdjustementMs == 0.0) {
                                defaultLogger.error { "positionAdjustementMs from playheadPositionAdjustmentLookup for ${adBreakInfo.adBreakStartTimeOffsetMs} is null" }
                            }
                            ad.adStartTimeOffsetMs + ad.durationMs + positionAdjustementMs.toLong()
                        }

                        else -> 0.0
                    }

                    if (playheadPositionMs >= adEndPositionMs) {
                        endAd(ad)

                        // After the last ad ends, activeAd stays null until the break end check
                        // closes the break.
                        if (currentAdIndex < pendingAds.lastIndex) {
                            currentAdIndex++
                            shouldStartNextAd = true
                        }
                    }
                }
            }
        }
        /**
         * Break end uses the same cue-to-playhead shift as ads. For example, a midroll at 60,000
         * lasting 30,000 with an adjustment of 15,000 ends at 105,000.
         */
        private fun checkActiveAdBreakEnd(playheadPositionMs: Double) {
            activeAdBreak?.let { adBreak ->
                val adBreakEndPositionMs = when (adBreak.contentTimePosition) {
                    PREROLL, POSTROLL -> adBreak.adBreakStartTimeOffsetMs + adBreak.durationMs
                    MIDROLL -> {
                        val positionAdjustementMs = playheadPositionAdjustmentLookup[adBreak.adBreakStartTimeOffsetMs] ?: 0.0
                        if (positionAdjustementMs == 0.0) {
                            defaultLogger.error { "positionAdjustementMs from playheadPositionAdjustmentLookup for ${adBreak.adBreakStartTimeOffsetMs} is null" }
                        }
                        val adBreakStartPositionMs = adBreak.adBreakStartTimeOffsetMs + adBreak.durationMs
                        adBreakStartPositionMs + positionAdjustementMs.toLong()
                    }
                    else -> 0.0
                }

                if (playheadPositionMs >= adBreakEndPositionMs) {
                    endAdBreak(adBreak)
                    shouldStartNextAd = false
                    // Makes the next onProgressUpdate drop this processor.
                    adBreakStarted = false

                    defaultLogger.trace { "Ad Break Ended $adBreak for playhead position: $playheadPositionMs" }
                }
            }
        }

        private fun startNextAd() {
            startAd(pendingAds[currentAdIndex])
        }

        /**
         * currentAdProgressMs carries the remaining time of the current ad, computed as end minus
         * playhead. For example, a midroll ad ending at 85,000 in playhead time with the playhead
         * at 80,000 gives 5,000. An ad without break info reports a duration of -1 and
         * Int.MIN_VALUE ads.
         */
        private fun updateActiveAdPlaybackProgress(playheadPositionMs: Double) {
            activeAd?.let { ad ->

                val adProgressInfo = ad.adBreakInfo?.let { adBreakInfo ->

                    val adBreakRemainingTime = when (adBreakInfo.contentTimePosition) {
                        PREROLL, POSTROLL -> (ad.adStartTimeOffsetMs + ad.durationMs) - playheadPositionMs
                        MIDROLL -> {
                            val adBreakEndTimeOffsetMs = ad.adStartTimeOffsetMs + ad.durationMs
                            val positionAdjustementMs = playheadPositionAdjustmentLookup[adBreakInfo.adBreakStartTimeOffsetMs] ?: 0.0
                            if (positionAdjustementMs == 0.0) {
                                defaultLogger.error { "positionAdjustementMs from playheadPositionAdjustmentLookup for ${adBreakInfo.adBreakStartTimeOffsetMs} is null" }
                            }
                            positionAdjustementMs + adBreakEndTimeOffsetMs - playheadPositionMs
                        }

                        else -> 0.0
                    }

                    AdProgressInfo(
                        adBreakDurationMs = adBreakInfo.durationMs.toLong(),
                        numberOfAds = pendingAds.size,
                        currentAdPosition = ad.sequence,
                        currentAdDurationMs = ad.durationMs.toLong(),
                        currentAdProgressMs = adBreakRemainingTime.toLong(),
                    )
                } ?: AdProgressInfo(
                    adBreakDurationMs = -1,
                    numberOfAds = Int.MIN_VALUE,
                    currentAdPosition = ad.sequence,
                    currentAdDurationMs = ad.durationMs.toLong(),
                    currentAdProgressMs = 0,
                )

                // A plain launch on Dispatchers.Main queues the callback rather than running it
                // inline, unlike the other callbacks here.
                coroutineScope.launch {
                    defaultLogger.trace { adProgressInfo.toString() }
                    adEventListenerProxy?.onAdPlaybackProgress(adProgressInfo)
                }
            }
        }

        /**
         * Starts the break before its first ad, so listeners see the break start first.
         */
        fun startProcessing() {
            adBreakStarted = true
            startAdBreak(pendingAdBreak)
            startAd(pendingAds[currentAdIndex])
        }
    }
}
