/*
 * Presents a stream with server-stitched ads as an ad-free content timeline: it subtracts ad break
 * durations, built from Brightcove cue points, from the wrapped player's position and duration.
 * Most properties, track calls and transport controls forward to contentPlayer. Seeks go through
 * the ad playback policy handler when there is one, and the initial start time is applied once, by
 * whichever of load or play runs first. Ad events from DefaultAdCuePointHandler arrive at
 * AdEventListenerProxy2, which records the active ad and break, switches the player context, adds
 * companion ads and passes each event to adEventListener and the registered ad listeners.
 * PlayerListenerProxy relays playback start and stop to the PAL session.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal

import android.graphics.Bitmap
import android.view.MotionEvent
import android.widget.FrameLayout
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.pal.PALSession
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.AdVASTProperties
import com.ixletor.vstb7.player.ad.CompanionAd
import com.ixletor.vstb7.player.ad.brightcove.BrightcovePlayer
import com.ixletor.vstb7.player.ad.brightcove.defaultPlayerLogger
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePoint
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePointHandler
import com.ixletor.vstb7.player.ad.cuepoint.DefaultAdCuePointHandler
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.ad.util.findAdBreakDurationsPriorTo
import com.ixletor.vstb7.player.ad.util.findAdBreakDurationsPriorToPlayheadPosition
import com.ixletor.vstb7.player.ad.util.findAllAdBreaksDuration
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.util.WebVTTThumbnailMetadata
import com.ixletor.vstb7.util.customBinarySearch
import java.lang.ref.WeakReference

/**
 * A player that wraps a content player and plays server side ad insertion streams using Brightcove ad cue points.
 *
 * @param contentPlayer The content player that will be wrapped.
 * @param adCuePoints A list of ad cue points to control the flow of ads on the content player
 * @param webVTTThumbnailMetadata A list of thumbnail information, for retrieval of thumbnails during a seek event
 * @param playbackPolicyHandler The playback policy handler used by the ad cue point handler when playing ads.
 * @param playbackPolicyHandlerListener Listener set on the ad playback policy handler, if any.
 * @param palSession Optional PAL session that is notified of playback start/end, clicks and touches.
 * @param logger The logger used for ad event traces.
 */
internal class BrightcoveAdsPlayer(
    private val contentPlayer: ComposablePlayer,
    private val adCuePoints: List<BrightcoveAdCuePoint>?,
    private val webVTTThumbnailMetadata: List<WebVTTThumbnailMetadata>?,
    private val playbackPolicyHandler: PlaybackPolicyHandler?,
    playbackPolicyHandlerListener: PlaybackPolicyHandler.Listener? = null,
    val palSession: PALSession? = null,
    private val logger: Logger = defaultPlayerLogger,
) : BrightcovePlayer, AdCuePointHandler {

    /**
     * Cue point setup, event proxy installation and the policy handler getters all delegate to
     * this handler. It is built with the AD context and the same policy handler the constructor
     * received.
     */
    private val adCuePointHandler: DefaultAdCuePointHandler =
        DefaultAdCuePointHandler(contentPlayer, PlayerContext.AD, playbackPolicyHandler)

    override var preferredAudioMimeTypes
        get() = contentPlayer.preferredAudioMimeTypes
        set(value) {
            contentPlayer.preferredAudioMimeTypes = value
        }
    override var preferredVideoMimeTypes
        get() = contentPlayer.preferredVideoMimeTypes
        set(value) {
            contentPlayer.preferredVideoMimeTypes = value
        }
    override var resizeMode: ResizeMode
        get() = contentPlayer.resizeMode
        set(value) {
            contentPlayer.resizeMode = value
        }
    override var playbackRateFactor: Float
        get() = contentPlayer.playbackRateFactor
        set(value) {
            contentPlayer.playbackRateFactor = value
        }
    override var subtitleBottomMarginPosition: Int
        get() = contentPlayer.subtitleBottomMarginPosition
        set(value) {
            contentPlayer.subtitleBottomMarginPosition = value
        }

    override val playbackProperties: PlaybackProperties
        get() = contentPlayer.playbackProperties
    override val playbackState: PlaybackState
        get() = contentPlayer.playbackState
    override val seekingState: SeekingState
        get() = contentPlayer.seekingState
    override val bufferingState: BufferingState
        get() = contentPlayer.bufferingState
    override var audioVolume: Float
        get() = contentPlayer.audioVolume
        set(value) { contentPlayer.audioVolume = value }
    override var audioVolumeMuted: Boolean
        get() = contentPlayer.audioVolumeMuted
        set(value) { contentPlayer.audioVolumeMuted = value }
    override val captionSettingsSelector: CaptionSettingsSelector
        get() = contentPlayer.captionSettingsSelector
    override val playerAdapter: PlayerAdapter
        get() = contentPlayer.playerAdapter
    /**
     * Converts the raw playhead to ad-free content time by subtracting the break durations found
     * before it. For example, if the helper reports 30,000 ms of breaks before a raw position of
     * 95,000 ms, the result is 65,000 ms.
     */
    override val currentTimeInWindowMs: Long
        get() {
            val offsetDurationAdjustedCurrentPosition =
                if (adBreaks.isNotEmpty()) {
                    findAdBreakDurationsPriorToPlayheadPosition(
                        contentPlayer.currentTimeInWindowMs,
                        adBreaks.values.toList(),
                    )
                } else {
                    0L
                }

            val timeInWindow =
                (contentPlayer.currentTimeInWindowMs - offsetDurationAdjustedCurrentPosition)

            // The result is clamped at zero, so a negative difference never reaches callers.
            return if (timeInWindow >= 0L) {
                timeInWindow
            } else {
                0L
            }
        }
    /**
     * Removes all ad break time from the raw window length. For example, 600,000 ms of window with
     * 60,000 ms of breaks gives 540,000 ms. Unlike the position getter, this result is not
     * clamped.
     */
    override val currentWindowDurationMs: Long
        get() {
            val adBreakDurationMs =
                if (adBreaks.isNotEmpty()) {
                    findAllAdBreaksDuration(adBreaks.values.toList())
                } else {
                    0L
                }

            return  contentPlayer.currentWindowDurationMs - adBreakDurationMs
        }
    override val currentEpochTimeMs: Long
        get() = contentPlayer.currentEpochTimeMs
    override val currentOffsetFromLiveEdgeMs: Long
        get() = contentPlayer.currentOffsetFromLiveEdgeMs
    override val isLive: Boolean
        get() = contentPlayer.isLive
    /**
     * True only between onAdBreakStart and onAdBreakEnd, because those two callbacks are the only
     * places that switch internalPlayerContext.
     */
    override val isPlayingAd: Boolean
        get() = internalPlayerContext == PlayerContext.AD
    override val playerContext: PlayerContext
        get() = internalPlayerContext
    override val subtitleView: FrameLayout?
        get() = contentPlayer.subtitleView
    override val playerView: FrameLayout?
        get() = contentPlayer.playerView
    override val contentURL: String?
        get() = contentPlayer.contentURL
    override val thumbnails: List<WebVTTThumbnailMetadata>?
        get() = webVTTThumbnailMetadata
    /**
     * Returns null when there is no thumbnail metadata, or when the binary search reports -1,
     * meaning no entry covers positionMs.
     */
    override fun getThumbnailUrl(positionMs: Long): String? {
        return webVTTThumbnailMetadata?.let {
            val index = customBinarySearch(positionMs, it)

            if (index != -1) {
                it[index].thumbnailURL
            } else {
                null
            }
        }
    }

    /**
     * Returns a new list, so callers can change it without affecting the stored markers.
     */
    override fun getCuePoints(): MutableList<Long> = cuePointStartMarkers.toMutableList()
    override val rawPlayer: Any?
        get() = contentPlayer.rawPlayer

    override var adEventListener: AdEventListener? = null
    /**
     * Listeners are held through weak references. They are notified after adEventListener for
     * every ad event.
     */
    override val adListeners = mutableListOf<WeakReference<AdEventListener>>()

    private val playerListenerProxy = PlayerListenerProxy()
    private val adEventListenerProxy = AdEventListenerProxy2()

    /**
     * Starts as MAIN. Only the ad break start and end callbacks change it.
     */
    private var internalPlayerContext = PlayerContext.MAIN
    private var activeAd: AdInfo? = null
    private var activeAdBreak: AdBreakInfo? = null

    private var cuePointStartMarkers = listOf<Long>()

    private var isContentDurationChangeHandled = false
    /**
     * True until the first load or play call applies the initial start time. It is then cleared,
     * so the seek happens only once.
     */
    private var isInitialPlayback = true

    /**
     * Keyed by a Double offset. It is filled in init by the mapper callback passed to
     * setAdCuePoints. The time conversions, skipAd and discardAdBreak read it.
     */
    private var adBreaks: MutableMap<Double, AdBreakInfo> = mutableMapOf()

    /**
     * The player listener proxy is attached only when a PAL session exists.
     */
    init {
        if (palSession != null) {
            contentPlayer.addListener(playerListenerProxy)
        }
        if (adCuePoints != null) {
            // The mapper lambda copies the handler's break map into adBreaks, so the time
            // conversions have break durations before playback begins.
            setAdCuePoints(adCuePoints) { adBreaks.putAll(it) }
            // Installing the proxy routes ad events through AdEventListenerProxy2, which keeps
            // activeAd, activeAdBreak and the player context up to date.
            setAdEventListenerProxy(adEventListenerProxy)
            if (playbackPolicyHandlerListener != null) {
                // The caller's listener is attached only when cue points were given, since the
                // policy handler is read from the cue point handler.
                adPlaybackPolicyHandler?.listener = playbackPolicyHandlerListener
            }
        }
    }

    override var drmDelegate: DRMDelegate? = null
    override var adPlayerViews: List<FrameLayout>? = null
        private set

    override fun seek(
        positionMs: Long,
        seekPreference: SeekPreference?
    ) {
        // When there is no policy handler, or its call yields null, the content player seeks
        // directly with the caller's preference.
        adPlaybackPolicyHandler?.resolveSeekIntent(positionMs, seekPreference) ?: contentPlayer
            .seek(positionMs, seekPreference)
    }

    override fun seekToLiveEdge() {
        contentPlayer.seekToLiveEdge()
    }

    override var omEventObserver: OpenMeasurementEventObserver? = null

    /**
     * Works in ad-free content time and clamps at zero. For example, at 5,000 ms with a 10,000 ms
     * increment, the target is 0. Nothing happens if no seek-back increment is configured.
     */
    override fun seekBack() {
        contentPlayer.playbackProperties.preferredSeekBackIncrementMs?.let { preferredSeekBackIncrementMs ->
            val newPosition = currentTimeInWindowMs - preferredSeekBackIncrementMs
            val seekToDestination = if (newPosition < 0L) 0L else newPosition
            resolveSeekIntent(seekToDestination)
        }
    }

    /**
     * Clamps to the ad-free window duration. For example, with a 540,000 ms duration, being at
     * 535,000 ms with a 10,000 ms increment gives 540,000 ms. Nothing happens if no increment is
     * configured.
     */
    override fun seekForward() {
        contentPlayer.playbackProperties.preferredSeekForwardIncrementMs?.let { preferredSeekForwardIncrementMs ->
            val newPosition = currentTimeInWindowMs + preferredSeekForwardIncrementMs
            val seekToDestination =
                if (newPosition > currentWindowDurationMs) {
                    currentWindowDurationMs
                } else {
                    newPosition
                }

            resolveSeekIntent(seekToDestination)
        }
    }

    /**
     * Always uses an EXACT seek preference, whether the policy handler or the content player
     * performs the seek.
     */
    private fun resolveSeekIntent(seekToDestination: Long) {
        adPlaybackPolicyHandler?.run {
            resolveSeekIntent(seekToDestination, SeekPreference.EXACT)
        } ?: kotlin.run {
            contentPlayer.seek(seekToDestination, SeekPreference.EXACT)
        }

    }

    override val adPlaybackPolicyHandler: PlaybackPolicyHandler?
        get() = adCuePointHandler.adPlaybackPolicyHandler

    override val adCuePointCategoryPlayerContext: PlayerContext
        get() = adCuePointHandler.adCuePointCategoryPlayerContext

    override fun getThumbnail(
        positionMs: Long,
        thumbnailHandler: (Bitmap) -> Unit
    ) {
        contentPlayer.getThumbnail(positionMs, thumbnailHandler)
    }

    /**
     * On the first call, seeks to the initial start time before loading, so the policy handler can
     * decide about any break at that position.
     */
    override fun load() {
        if (isInitialPlayback) {
            contentPlayer
                .playbackProperties
                .initialStartTimeMs
                .let {
                    adPlaybackPolicyHandler?.resolveSeekIntent(it) ?: contentPlayer.seek(
                        it,
                        SeekPreference.EXACT
                    )
                }
            // This branch runs only while the flag is true, so the negation always sets it to
            // false.
            isInitialPlayback = !isInitialPlayback
        }
        contentPlayer.load()
    }

    /**
     * Repeats the one-time initial seek from load, so a caller that plays without loading first
     * still starts at the configured time.
     */
    override fun play() {
        if (isInitialPlayback) {
            contentPlayer
                .playbackProperties
                .initialStartTimeMs
                .let {
                    adPlaybackPolicyHandler?.resolveSeekIntent(it) ?: contentPlayer.seek(
                        it,
                        SeekPreference.EXACT
                    )
                }
            isInitialPlayback = !isInitialPlayback
        }
        contentPlayer.play()
    }

    override fun pause() {
        contentPlayer.pause()
    }

    override fun stop() {
        contentPlayer.stop()
    }

    override fun send(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?
    ) {
        contentPlayer.send(streamTimelineEvent, suggestedAction, metadata)
    }

    /**
     * Seek target is the active ad's end offset plus the duration of breaks before that ad's
     * start. For example, an ad starting at 120,000 ms lasting 15,000 ms, with 30,000 ms of
     * earlier breaks, gives 165,000 ms. With no active ad, nothing is sent and no seek occurs.
     */
    override fun skipAd() {
        activeAd?.run {
            (adStartTimeOffsetMs + durationMs).toLong().plus(
                if (adBreaks.isNotEmpty()) {

                    findAdBreakDurationsPriorTo(
                        adStartTimeOffsetMs.toLong(),
                        adBreaks.values.toList())

                } else {
                    0L
                }
            )
        }.let {
            if (it ?: 0 > 0L) {
                // The skip tracking event goes through the proxy, so every ad listener receives it
                // before the seek.
                adEventListenerProxy.onAdTrackingEvent(AdTrackingEvent.AD_SKIPPED_EVENT)
            }

            it
        }?.let { seekTo ->
            if (seekTo > 0L) {
                contentPlayer.seek(seekTo)
            }
        }
    }

    /**
     * Seek target is the break's start offset plus its duration plus earlier break time. For
     * example, start 120,000 ms, duration 60,000 ms and 30,000 ms earlier gives 210,000 ms, then
     * 211,000 ms after the extra second below. With no active break, nothing happens.
     */
    override fun discardAdBreak() {
        activeAdBreak?.run {
            val offsetDurationAdjustedCurrentPosition =
                if (adBreaks.isNotEmpty()) {
                    findAdBreakDurationsPriorTo(
                        adBreakStartTimeOffsetMs.toLong(),
                        adBreaks.values.toList()
                    )
                } else {
                    0L
                }

            (adBreakStartTimeOffsetMs + durationMs + offsetDurationAdjustedCurrentPosition).toDouble()
        }?.let {
            contentPlayer.seek(
                // Seeks one second past the end of the active ad break.
                (it + 1000).toLong()
            )
        }
    }

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        contentPlayer.addAuxiliaryListener(listener)
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        contentPlayer.removeAuxiliaryListener(listener)
    }

    /**
     * The listener goes to the default cue point policy handler when that is the handler in use.
     * Otherwise the content player receives the listener directly.
     */
    override fun addListener(listener: Player.Listener) {
        if (playbackPolicyHandler is DefaultAdCuePointPlaybackPolicyHandler) {
            playbackPolicyHandler.addPlayerListener(listener)
        } else {
            contentPlayer.addListener(listener)
        }
    }

    override fun removeListener(listener: Player.Listener) {
        // Removal follows the same routing as addListener, so a listener is removed from the same
        // place it was added.
        if (playbackPolicyHandler is DefaultAdCuePointPlaybackPolicyHandler) {
            playbackPolicyHandler.removePlayerListener(listener)
        } else {
            contentPlayer.removeListener(listener)
        }
    }

    override fun setAdEventListenerProxy(adEventListener: AdEventListener) {
        adCuePointHandler.setAdEventListenerProxy(adEventListener)
    }

    override fun setAdCuePoints(
        adCuePoints: List<AdCuePoint>,
        adCuePointsToAdBreaksMapper: (Map<Double, AdBreakInfo>) -> Unit
    ) {
        adCuePointHandler.setAdCuePoints(adCuePoints, adCuePointsToAdBreaksMapper)
    }

    /**
     * Always reports server-side insertion, since ads are part of the content stream rather than
     * played separately.
     */
    override val adInsertionType: AdInsertionType
        get() = AdInsertionType.SSAI

    /**
     * Touches and clicks are forwarded only when a PAL session exists; otherwise these calls do
     * nothing.
     */
    override fun onVideoViewTouch(motionEvent: MotionEvent) {
        palSession?.onVideoViewTouch(motionEvent)
    }

    override fun sendAdClick() {
        palSession?.sendClick()
    }

    override fun abort(error: Error) {
        contentPlayer.abort(error)
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        return contentPlayer.availableMimeType(type)
    }

    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return contentPlayer.availableTrackVariants(type)
    }

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        return contentPlayer.activeTrackVariant(type)
    }

    override fun setPreferredTrackVariant(
        type: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo
    ) {
        contentPlayer.setPreferredTrackVariant(type, variantInfo)
    }

    /**
     * Sends playback start to the PAL session on each STARTED state change, and playback end on
     * each STOPPING state change.
     */
    private inner class PlayerListenerProxy: Player.Listener {
        override fun onStateChange(
            playbackState: PlaybackState,
            bufferingState: BufferingState,
            seekingState: SeekingState
        ) {
            if(playbackState == PlaybackState.STARTED) {
                if(!isContentDurationChangeHandled) {
                    isContentDurationChangeHandled = true
                }

                palSession?.sendPlaybackStart()
            }

            if(playbackState == PlaybackState.STOPPING) {
                palSession?.sendPlaybackEnd()
            }
        }

    }

    /**
     * Each callback updates this player's state first and then notifies adEventListener and the ad
     * listeners, so listeners read state that already reflects the event.
     */
    private inner class AdEventListenerProxy2 : AdEventListener {
        /**
         * Clears the break and returns to MAIN before notifying, so listeners see isPlayingAd as
         * false and discardAdBreak does nothing.
         */
        override fun onAdBreakEnd(info: AdBreakInfo?) {
            activeAdBreak = null

            internalPlayerContext = PlayerContext.MAIN
            logger.trace { "Brightcove Ads - Ad Break End: $info" }
            adEventListener?.onAdBreakEnd(info)
            forEachAdListener { it.onAdBreakEnd(info) }
        }

        /**
         * Stores the break and switches to AD before notifying, so discardAdBreak and isPlayingAd
         * already reflect the new break.
         */
        override fun onAdBreakStart(info: AdBreakInfo?) {
            activeAdBreak = info

            internalPlayerContext = PlayerContext.AD
            logger.trace { "Brightcove Ads - Ad Break Start: $info" }
            adEventListener?.onAdBreakStart(info)
            forEachAdListener { it.onAdBreakStart(info) }
        }

        override fun onAdCuePointsAvailable(cuePoints: LongArray) {
            // Stored so getCuePoints can return the break start markers later.
            cuePointStartMarkers = cuePoints.toList()
            logger.trace { "Brightcove Ads - Ad Cue Points Available: $cuePoints" }
            adEventListener?.onAdCuePointsAvailable(cuePoints)
            forEachAdListener { it.onAdCuePointsAvailable(cuePoints) }
        }

        /**
         * Reports the stored activeAd, which carries any added companion ad, instead of the
         * incoming adInfo. If no ad is active, nothing is forwarded, but the field is still
         * cleared.
         */
        override fun onAdEnd(adInfo: AdInfo) {
            activeAd?.also {
                logger.trace { "Brightcove Ads - Ad End: $it" }
                adEventListener?.onAdEnd(it)
                forEachAdListener { adListener -> adListener.onAdEnd(it) }
            }

            activeAd = null
        }

        override fun onAdError(error: Error) {
            adEventListener?.onAdError(error)
            forEachAdListener { it.onAdError(error) }
        }

        override fun onAdPlaybackProgress(adProgresInfo: AdProgressInfo) {
            adEventListener?.onAdPlaybackProgress(adProgresInfo)
            forEachAdListener { it.onAdPlaybackProgress(adProgresInfo) }
        }

        override fun onAdStart(adInfo: AdInfo) {
            // The companion ad is attached before storing and notifying, so activeAd and every
            // listener get the same enriched AdInfo.
            val updatedAdInfo = withCompanionAd(adInfo)
            activeAd = updatedAdInfo

            logger.trace { "Brightcove Ads - Ad Start: $updatedAdInfo" }
            adEventListener?.onAdStart(updatedAdInfo)
            forEachAdListener { it.onAdStart(updatedAdInfo) }
        }


        override fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {
            logger.trace { "Brightcove Ads - Ad Tracking Event: ${adTrackingEvent.eventType}" }
            adEventListener?.onAdTrackingEvent(adTrackingEvent)
            forEachAdListener { it.onAdTrackingEvent(adTrackingEvent) }
        }

        /**
         * Matches the first cue point whose start offset equals the ad's start offset. If that cue
         * point has a companion ad, the companion list is replaced with that single entry, either
         * in a copy of the existing VAST properties or in new ones. Otherwise adInfo is returned
         * unchanged.
         */
        private fun withCompanionAd(adInfo: AdInfo): AdInfo {
            adCuePoints?.firstOrNull { it.startTimeOffsetMs == adInfo.adStartTimeOffsetMs }?.companionAd?.run {
                return adInfo.copy(
                    adVastProperties = (adInfo.adVastProperties?.copy(companionAds = arrayListOf(
                        CompanionAd(
                            companionAdURL = companionAdURL,
                            targetAPI = targetAPI
                        )
                    )) ?: AdVASTProperties(companionAds = arrayListOf(
                        CompanionAd(
                            companionAdURL = companionAdURL,
                            targetAPI = targetAPI
                        )
                    )))
                )
            }

            return adInfo
        }

    }

}
