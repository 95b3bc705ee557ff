/*
 * Drives an IMA server-side ad insertion stream for an ExoPlayer-based player. The constructor
 * builds the SDK AdsLoader with a stream display container. load() then sends a VOD or live stream
 * request, and the loaded StreamManager reports ad events back here. The SDK passes the stream URL
 * to an anonymous VideoStreamPlayer, which puts it in a conflated channel that getStreamURL()
 * waits on. Ad events update the active ad, break, progress countdown and cue-point groups, which
 * are forwarded to the AdEventListenerProxy and to the player attached by setPlayer(). load() must
 * run before getStreamURL() or any SDK event, since both reach the lateinit proxy.
 */
package com.ixletor.vstb7.player.ima.internal.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.UiElement
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ad.cuepoint.util.toAdBreakInfoGroups
import com.ixletor.vstb7.player.ima.internal.util.toAdBreakInfo
import com.ixletor.vstb7.player.ima.internal.util.toAdInfo
import com.ixletor.vstb7.player.ima.internal.util.toAdTrackingEvent
import com.ixletor.vstb7.player.ima.internal.util.toExoAdOverlayInfo
import com.ixletor.vstb7.player.ima.internal.util.toFriendlyObstructionPurpose
import com.ixletor.vstb7.player.ima.internal.util.toStreamFormat
import com.ixletor.vstb7.player.ima.model.IMAAdCuePoint
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.live.LiveSSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.vod.VodSSAIAdsRequest
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.util.formatTimeInHHMMSS
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull


private const val PLAYER_TYPE = "ExoPlayer"
private const val PLAYER_VERSION = "2.19.1"
private const val STREAM_LOAD_TIMEOUT_MS = 7000L
private const val MAX_AUDIO_VOLUME = 100

class AdsLoaderManager(
    private val context: Context,
    internal val adUIElementVisibilityPreference: IMAAdUIVisibilityPreference?,
    private val logger: Logger
) :
    AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {

    /**
     * Shared IMA factory used for SDK settings, stream requests, rendering settings and friendly
     * obstructions.
     */
    private val sdkFactory = ImaSdkFactory.getInstance()

    /**
     * Created in init via createAdsLoader, so it exists for the whole life of the manager; load()
     * adds this instance as its error and loaded listener.
     */
    private lateinit var adsLoader: AdsLoader
    /**
     * Set only in onAdsManagerLoaded; before that any access throws, which is why setPlayer and
     * releaseAdsLoader check isInitialized first.
     */
    private lateinit var streamManager: StreamManager
    /**
     * Conflated, so trySend never fails for capacity, and a newer URL replaces an older one not
     * yet received; getStreamURL sees only the latest.
     */
    private val streamURLTransferQueue = Channel<String>(Channel.CONFLATED)
    private lateinit var streamRequest: StreamRequest
    /**
     * Stored by load() and read by buildStreamRequest, so it must be set before the request is
     * built.
     */
    private lateinit var adsRequest: SSAIAdsRequest
    /**
     * Null until setPlayer; player calls below use safe calls, so events before attachment only
     * update state in this class.
     */
    private var adsPlayer: IMADaiAdsPlayer? = null

    /**
     * True between startAdBreak and endAdBreak. It stops CONTENT_PAUSE_REQUESTED, AD_BREAK_STARTED
     * and STARTED from starting a second break, and makes endAdBreak act only once.
     */
    private var isAdBreakStarted = false
    private var activeAdInfo: AdInfo? = null
    private var activeAdBreakInfo: AdBreakInfo? = null

    /**
     * Remaining whole seconds of the current ad, set by updateActiveAdProgressInfo and decremented
     * on each onPlaybackProgress tick.
     */
    private var activeAdProgress = 0L
    /**
     * Template that each progress tick copies with a new currentAdProgressMs.
     */
    private var activeAdProgressInfo: AdProgressInfo? = null

    /**
     * setPlayer hands this same map to the player, so groups added after attachment are visible
     * there too.
     */
    private val adBreaks = mutableMapOf<Double, AdBreakInfo>()

    /**
     * Cue-point start times in content milliseconds; the field is replaced rather than mutated,
     * and setPlayer passes whatever value it holds at that moment.
     */
    private var vodSessionCuePointStartMarkers: List<Long> = emptyList()

    /**
     * Assigned once in createAdsLoader to the FrameLayout given to the stream display container;
     * the private setter keeps callers from replacing it.
     */
    lateinit var adsRenderingView: ViewGroup
        private set

    /**
     * Callbacks the SDK registers through the VideoStreamPlayer; PlayerEventListener fans player
     * events out to them. It is declared above init because createAdsLoader builds the player that
     * uses it.
     */
    private val videoStreamPlayerCallbacks = mutableListOf<VideoStreamPlayer.VideoStreamPlayerCallback>()
    /**
     * Background scope for progress reports and endAdBreak; SupervisorJob keeps one failed launch
     * from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Serializes endAdBreak coroutines, so checking and clearing isAdBreakStarted happen together.
     */
    private val mutex = Mutex()

    private var isAttachedToPlayer = false

    /**
     * Set on the first CUEPOINTS_CHANGED and never cleared, so later cue-point changes are
     * ignored.
     */
    private var isCuePointsChangedEventAlreadyProccessed = false

    /**
     * Assigned in load(); event forwarding and getStreamURL's timeout path both need it.
     */
    private lateinit var adEventListenerProxy: AdEventListenerProxy

    /**
     * True once setPlayer has attached a player to this instance.
     */
    internal fun isAdsLoaderManagerReused() = isAttachedToPlayer

    init {
        // Runs after the fields declared above are initialized, so the anonymous player and view
        // provider built here can use them.
        createAdsLoader()
    }

    /**
     * Stream URL can be retrieved from this method in case of both live as well as vod stream.
     */
    suspend fun getStreamURL(): String? {
        // Waits up to 7 seconds (7000 ms) for loadUrl to deliver a URL, and yields null on
        // timeout.
        val receivedStreamURL = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(7)) {
            streamURLTransferQueue.receive()
        }

        // A timeout is not thrown: a wrapped stream initialization error is recorded on the proxy
        // and callers get null.
        if (receivedStreamURL == null) {
            val streamInitializationError = createStreamManagerInitError()
            adEventListenerProxy.streamLoadingError = streamInitializationError
        }

        return receivedStreamURL
    }

    internal fun load(adsRequest: SSAIAdsRequest, adEventListenerProxy: AdEventListenerProxy) {
        // Request and proxy are stored before listeners are added and before requestStream,
        // because SDK callbacks read both.
        logger.trace { "load()" }
        this.adsRequest = adsRequest
        this.adEventListenerProxy = adEventListenerProxy
        adsLoader.addAdErrorListener(this)
        adsLoader.addAdsLoadedListener(this)
        buildStreamRequest()
        adsLoader.requestStream(streamRequest)
    }

    // Stream related

    private fun buildStreamRequest() {
        // VOD requests take a content source id, video id and API key; live requests take an asset
        // key and API key.
        if (adsRequest is VodSSAIAdsRequest) {
            streamRequest = sdkFactory.createVodStreamRequest((adsRequest as VodSSAIAdsRequest).contentSourceId, (adsRequest as VodSSAIAdsRequest).videoId, (adsRequest as VodSSAIAdsRequest).apiKey)
        } else if (adsRequest is LiveSSAIAdsRequest) {
            streamRequest = sdkFactory.createLiveStreamRequest((adsRequest as LiveSSAIAdsRequest).assetKey, (adsRequest as LiveSSAIAdsRequest).apiKey)
        }
        // Format and ad tag parameters apply to either kind; null parameters leave the request's
        // own value untouched.
        streamRequest.format = adsRequest.format.toStreamFormat()
        val adTagParameters = adsRequest.adTagParameters
        adTagParameters?.let {
            streamRequest.adTagParameters = adTagParameters
        }
    }

    private fun createAdsLoader() {
        logger.trace { "Create AdsLoader" }
        // Player type and version tell the SDK which player renders the stream.
        val sdkSettings = sdkFactory.createImaSdkSettings().apply {
            playerType = "ExoPlayer"
            playerVersion = "2.19.1"
        }

        val imaSDKStreamPlayer = createVideoStreamPlayer()
        // No overlay scopes are passed, so registerFriendlyObstructions below registers nothing.
        val adViewProvider = CustomAdViewProvider(null)
        // getAdViewGroup builds a new FrameLayout on each call, so it is read once, and that same
        // instance is both kept and given to the container.
        adsRenderingView = adViewProvider.adViewGroup
        // The container ties the rendering view to the VideoStreamPlayer through which the SDK
        // drives playback.
        val streamDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(adsRenderingView, imaSDKStreamPlayer)
        registerFriendlyObstructions(sdkFactory, streamDisplayContainer, adViewProvider)
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, streamDisplayContainer)
    }

    /**
     * Builds a two-level error: an inner UNKNOWN_ERROR listing likely causes, wrapped by an outer
     * error whose message sends callers to the inner code.
     */
    private fun createStreamManagerInitError(): Error {
        val streamErrorCode = AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber
        val streamErrorMessage = "Stream initialization failed because one of the following might have happened: \n 1. Content Source Id was incorrectly configured for VOD stream ad request. \n2. Asset Key was incorrectly configured for LIVE stream ad request. \n3. The stream is inactive."
        val streamErrorInternal = Error.create(streamErrorCode, streamErrorMessage)
        val internalErrorCode = 266241
        val internalErrorMessage = "Ad Playback failed. Please check top level error's internal error code for underlying failure reason."
        return Error.create(internalErrorCode, internalErrorMessage, null, streamErrorInternal)
    }

    /**
     * Bridges SDK calls to the attached IMADaiAdsPlayer. With no player attached, reads return
     * defaults and commands are dropped.
     */
    private fun createVideoStreamPlayer(): VideoStreamPlayer {
        return object : VideoStreamPlayer {

            override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
                logger.trace { "IMA SDK added Video Stream Player Callback" }
                videoStreamPlayerCallbacks.add(videoStreamPlayerCallback)
            }

            /**
             * Before setPlayer the SDK gets VIDEO_TIME_NOT_READY instead of a position.
             */
            override fun getContentProgress(): VideoProgressUpdate {
                return if (adsPlayer != null) {
                    VideoProgressUpdate(adsPlayer!!.currentPositionMs, adsPlayer!!.duration)
                } else {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY
                }
            }

            override fun getVolume(): Int {
                if (adsPlayer != null) {
                    // Multiplies the player volume by 100 and floors it, so 0.755 becomes 75;
                    // without a player, 100 is reported.
                    return floor((adsPlayer!!.audioVolume * 100).toDouble()).toInt()
                }
                return 100
            }

            override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
                logger.trace { "Stream URL: $url" }
                // Passes the URL to getStreamURL through the conflated channel; trySend does not
                // suspend the calling SDK thread.
                streamURLTransferQueue.trySend(url)
            }

            override fun onAdBreakEnded() {
                logger.trace { "AdBreak Ended in StreamPlayer" }
            }

            override fun onAdBreakStarted() {
                logger.trace { "AdBreak Started in StreamPlayer" }
            }

            override fun onAdPeriodEnded() {
                logger.trace { "AdPeriod Ended in StreamPlayer" }
            }

            override fun onAdPeriodStarted() {
                logger.trace { "AdPeriod Started in StreamPlayer" }
            }

            override fun pause() {
                logger.trace { "Playback Paused" }
                adsPlayer?.pause()
            }

            override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
                logger.trace { "IMA SDK removed Video Stream Player Callback" }
                videoStreamPlayerCallbacks.remove(videoStreamPlayerCallback)
            }

            override fun resume() {
                logger.trace { "Playback Resumed" }
                adsPlayer?.play()
            }

            override fun seek(position: Long) {
                logger.trace { "Playback Seek to stream position: $position" }
                // Seeks the content player to the exact stream position the SDK asked for.
                adsPlayer?.contentPlayer?.seek(position, SeekPreference.EXACT)
                // If the active ad is the last of its break, for example sequence 3 with totalAds
                // 3, the seek ends the break.
                activeAdBreakInfo?.let {
                    activeAdInfo?.let { adInfo ->
                        if (adInfo.sequence == it.totalAds) {
                            endAdBreak()
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds three player-to-manager hooks on top of the SDK callback: playback finished, progress
     * tick and ad tag replacement.
     */
    interface StreamEventListener : VideoStreamPlayer.VideoStreamPlayerCallback {
        fun onPlaybackFinished()
        fun onPlaybackProgress()
        fun onReplaceAdTagParameters(adTagParameters: Map<String, String>?)
    }

    /**
     * Given to the player in setPlayer; relays player events to every SDK callback and drives the
     * ad progress countdown.
     */
    inner class PlayerEventListener : StreamEventListener {

        /**
         * Pauses the countdown: set by onPause and cleared by onResume.
         */
        private var playbackPaused = false

        override fun onContentComplete() {
            videoStreamPlayerCallbacks.forEach { cb -> cb.onContentComplete() }
        }

        override fun onPause() {
            playbackPaused = true
            videoStreamPlayerCallbacks.forEach { cb -> cb.onPause() }
        }

        override fun onPlaybackFinished() {
            // Destroys the stream manager and releases the loader.
            releaseAdsLoader()
        }

        override fun onPlaybackProgress() {
            // Ticks only while playing inside a break. Example: a 30000 ms ad starts the count at
            // 30, and the first tick makes it 29 and reports 29000 ms. Once a tick takes the count
            // below zero, reporting stops.
            if (playbackPaused.not() && isAdBreakStarted) {
                activeAdProgress--
                if (activeAdProgress >= 0) {
                    coroutineScope.launch {
                        val adProgress = TimeUnit.SECONDS.toMillis(activeAdProgress)
                        // Null before any ad has started, in which case nothing is reported.
                        val updatedAdProgressInfo = activeAdProgressInfo?.copy(currentAdProgressMs = adProgress)
                        updatedAdProgressInfo?.let { adProgressInfo ->
                            logger.trace { "Ad Progress Info: $adProgressInfo" }
                            adEventListenerProxy.onAdPlaybackProgress(adProgressInfo)
                        }
                    }
                }
            }
        }

        override fun onReplaceAdTagParameters(adTagParameters: Map<String, String>?) {
            // Needs onAdsManagerLoaded to have run, since streamManager is lateinit.
            streamManager.replaceAdTagParameters(adTagParameters)
        }

        override fun onResume() {
            playbackPaused = false
            videoStreamPlayerCallbacks.forEach { cb -> cb.onResume() }
        }

        override fun onUserTextReceived(userText: String) {
            videoStreamPlayerCallbacks.forEach { cb ->
                logger.trace { "USER TEXT: $userText" }
                cb.onUserTextReceived(userText)
            }
        }

        override fun onVolumeChanged(volume: Int) {
            videoStreamPlayerCallbacks.forEach { cb -> cb.onVolumeChanged(volume) }
        }
    }

    private fun endAd() {
        // Acts only while an ad is active, so a repeated COMPLETED does nothing. Order: tracking
        // event, listeners, then the ad is cleared here and on the player.
        activeAdInfo?.let {
            processAdTrackingEvent(AdTrackingEvent.AD_ENDED_EVENT)
            adEventListenerProxy.onAdEnd(it)
            activeAdInfo = null
            adsPlayer?.setActiveAd(null)
        }
    }

    private fun endAdBreak() {
        // Runs later on a background thread under the mutex. The isAdBreakStarted check means
        // repeated triggers from CONTENT_RESUME_REQUESTED, AD_BREAK_ENDED or seek end the break
        // only once.
        coroutineScope.launch {
            mutex.withLock {
                if (isAdBreakStarted) {
                    isAdBreakStarted = false
                    processAdTrackingEvent(AdTrackingEvent.AD_BREAK_ENDED_EVENT)
                    adEventListenerProxy.onAdBreakEnd(activeAdBreakInfo)
                    // Switches the player back to main content before the break info is cleared.
                    adsPlayer?.internalPlayerContext = PlayerContext.MAIN
                    activeAdBreakInfo = null
                    adsPlayer?.setActiveAdBreak(null)
                }
            }
        }
    }

    private fun processAdTrackingEvent(event: AdTrackingEvent) {
        logger.trace { event.name }
        // Writes the policy handler's event only when it differs from the current one.
        if (adsPlayer?.adPlaybackPolicyHandler?.adTrackingEvent != event) {
            adsPlayer?.adPlaybackPolicyHandler?.adTrackingEvent = event
        }
    }

    // region Ad Event Listener..

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // A LOAD error with UNKNOWN_ERROR also flags the stream as inactive on the proxy; in every
        // case the error is forwarded.
        if (adErrorEvent.error.errorType == AdError.AdErrorType.LOAD && adErrorEvent.error.errorCodeNumber == AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber) {
            adEventListenerProxy.isStreamInactiveError = true
        }

        // When the SDK error has no localized message, its stack trace text is used; the error
        // type name is passed as the third value.
        val error = Error.create(adErrorEvent.error.errorCodeNumber, adErrorEvent.error.localizedMessage ?: adErrorEvent.error.stackTraceToString(), adErrorEvent.error.errorType.name)
        adEventListenerProxy.onAdError(error)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // AD_PROGRESS is neither logged nor forwarded. Other events reach listeners only if they
        // map to a known tracking event.
        if (adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            logger.info { "event: ${adEvent.type.name}" }

            val trackingEvent = toAdTrackingEvent(adEvent)
            if (trackingEvent != AdTrackingEvent.AD_UNKNOWN_EVENT) {
                adEventListenerProxy.onAdTrackingEvent(trackingEvent)
            }
        }

        when (adEvent.type) {
            // Fired when content should be paused.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // A failed conversion is swallowed; the break starts only when no break is running
                // and break info is present.
                if (isAdBreakStarted.not()) {
                    try {
                        activeAdBreakInfo = adEvent.ad.toAdBreakInfo()
                    } catch (e: Exception) {
                    }
                    activeAdBreakInfo?.let {
                        startAdBreak()
                    }
                }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                endAdBreak()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> logger.trace { "Done playing all ads, if any, in ads response." }
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                logger.trace { "AdBreak Ended" }
                endAdBreak()
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                if (isAdBreakStarted.not()) {
                    try {
                        // The SDK gives the break offset in stream time; it is converted to
                        // content time, which leaves out inserted ads. An exception from either
                        // step is swallowed.
                        activeAdBreakInfo = adEvent.ad.toAdBreakInfo()
                        activeAdBreakInfo?.let { adBreakInfo ->
                            activeAdBreakInfo = adBreakInfo.copy(adBreakStartTimeOffsetMs = streamManager.getContentTimeMsForStreamTimeMs(adBreakInfo.adBreakStartTimeOffsetMs.toLong()).toDouble())
                        }
                    } catch (e: Exception) {
                    }

                    activeAdBreakInfo?.let {
                        logger.trace { "AdBreak Started" }
                        startAdBreak()
                    }
                }
            }
            AdEvent.AdEventType.AD_PERIOD_ENDED -> {}
            AdEvent.AdEventType.AD_PERIOD_STARTED -> {}
            AdEvent.AdEventType.AD_PROGRESS -> {}
            AdEvent.AdEventType.COMPLETED -> {
                logger.trace { "Ad Ended" }
                // Ends the current ad; the break stays open until its own end event.
                endAd()
            }
            // Only the first such event is processed; see processCuePointChangedEvent.
            AdEvent.AdEventType.CUEPOINTS_CHANGED -> processCuePointChangedEvent()
            AdEvent.AdEventType.FIRST_QUARTILE -> {}
            AdEvent.AdEventType.LOADED -> logger.trace { "VAST response has been received." }
            AdEvent.AdEventType.MIDPOINT -> {}
            AdEvent.AdEventType.PAUSED -> {}
            AdEvent.AdEventType.RESUMED -> {}
            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {}
            AdEvent.AdEventType.SKIPPED -> logger.trace { "Ad Skipped" }
            AdEvent.AdEventType.STARTED -> {
                logger.trace { "Ad Started" }
                // startAd also opens a break when no break event came before the ad.
                startAd(adEvent)
            }
            AdEvent.AdEventType.TAPPED -> {}
            AdEvent.AdEventType.THIRD_QUARTILE -> {}
            else -> {}
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        logger.trace { "onAdsManagerLoaded: $adsManagerLoadedEvent" }
        // Keeps the stream manager, shares its stream id with any attached player, and registers
        // for its events before init.
        streamManager = adsManagerLoadedEvent.streamManager
        adsPlayer?.streamId = streamManager.streamId
        streamManager.addAdErrorListener(this)
        streamManager.addAdEventListener(this)
        val adsRenderingSettings: AdsRenderingSettings = sdkFactory.createAdsRenderingSettings()
        // A null preference sets no UI elements, leaving the SDK defaults.
        when (adUIElementVisibilityPreference) {
            IMAAdUIVisibilityPreference.AD_ATTRIBUTION -> adsRenderingSettings.setUiElements(setOf(UiElement.AD_ATTRIBUTION))
            IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN -> adsRenderingSettings.setUiElements(setOf(UiElement.AD_ATTRIBUTION, UiElement.COUNTDOWN))
            IMAAdUIVisibilityPreference.NONE -> adsRenderingSettings.setUiElements(setOf())
            else -> null
        }
        // init is called last, after listeners and rendering settings are in place.
        streamManager.init(adsRenderingSettings)
    }

    private fun processCuePointChangedEvent() {
        // Example: a cue point from stream 60000 to 90000 ms gives a 30000 ms duration and a start
        // converted to content time.
        if (!isCuePointsChangedEventAlreadyProccessed) {
            isCuePointsChangedEventAlreadyProccessed = true

            // VOD Session Specific
            val tmpVODCuePointsStartTimes = streamManager.getCuePoints()
                .map { cp ->
                    // Convert stream position to content position and store marker (start) for ad.
                    val startTime = streamManager.getContentTimeMsForStreamTimeMs(cp.getStartTimeMs())
                    logger.trace { "Cue Point Content Position: ${formatTimeInHHMMSS(startTime)}" }
                    logger.trace { "Cue Point Stream Position: ${formatTimeInHHMMSS(cp.getStartTimeMs())}" }
                    startTime
                }

            // An empty cue list keeps the previous markers and sends no callback; the proxy also
            // stores the array it receives.
            if (tmpVODCuePointsStartTimes.isNotEmpty()) {
                vodSessionCuePointStartMarkers = tmpVODCuePointsStartTimes
                adEventListenerProxy.onAdCuePointsAvailable(vodSessionCuePointStartMarkers.toLongArray())
            }

            // Group the cue points, in content time, into ad breaks
            val cuePoints = streamManager.getCuePoints().map { cp ->
                val start = cp.getStartTimeMs()
                val end = cp.getEndTimeMs()
                // Duration is measured in stream time, while the start below is converted to
                // content time.
                val duration = end - start
                val convertedStartPositionMs = streamManager.getContentTimeMsForStreamTimeMs(start)
                IMAAdCuePoint(durationMs = duration.toDouble(), startTimeOffsetMs = convertedStartPositionMs.toDouble())
            }
            // Groups are merged into the map shared with the player; an existing key is
            // overwritten.
            adBreaks.putAll(cuePoints.toAdBreakInfoGroups())
        }
    }

    /**
     * Order: flag, break on the player, tracking event, listeners, then the player switches to the
     * AD context.
     */
    private fun startAdBreak() {
        adsPlayer?.let {
            logger.trace { "Ad Break start for content position: ${formatTimeInHHMMSS(it.currentTimeInWindowMs)}" }
        }
        isAdBreakStarted = true
        adsPlayer?.setActiveAdBreak(activeAdBreakInfo)
        processAdTrackingEvent(AdTrackingEvent.AD_BREAK_STARTED_EVENT)
        adEventListenerProxy.onAdBreakStart(activeAdBreakInfo)
        adsPlayer?.internalPlayerContext = PlayerContext.AD
    }

    private fun startAd(event: AdEvent) {
        // The progress countdown is reset from this ad's duration before listeners hear of the ad.
        activeAdInfo = event.ad.toAdInfo()
        activeAdInfo?.let {
            updateActiveAdProgressInfo(it)
        }
        adsPlayer?.setActiveAd(activeAdInfo)

        // If STARTED arrives before any break event, the break is taken from the ad itself and its
        // start offset is converted from stream to content time. The ad is then copied so it
        // carries the converted break.
        if (isAdBreakStarted.not()) {
            activeAdBreakInfo = activeAdInfo?.adBreakInfo

            activeAdBreakInfo?.let { abi ->
                val convertedStartTime = streamManager.getContentTimeMsForStreamTimeMs(abi.adBreakStartTimeOffsetMs.toLong())
                activeAdBreakInfo = abi.copy(adBreakStartTimeOffsetMs = convertedStartTime.toDouble())
                activeAdInfo?.let { info ->
                    activeAdInfo = info.copy(adBreakInfo = activeAdBreakInfo)
                }
            }
            logger.trace { "AdBreak Started" }
            startAdBreak()
        }

        processAdTrackingEvent(AdTrackingEvent.AD_STARTED_EVENT)
        // Sent after startAdBreak, so for the first ad of a break onAdBreakStart comes before
        // onAdStart.
        adEventListenerProxy.onAdStart(activeAdInfo!!)
    }

    /**
     * Works whether called before or after the stream loads. Cue markers and the shared adBreaks
     * map are passed now, and the stream id is set here or later in onAdsManagerLoaded.
     */
    internal fun setPlayer(adsPlayer: IMADaiAdsPlayer) {
        this.adsPlayer = adsPlayer
        adsPlayer.setCuePoints(vodSessionCuePointStartMarkers)
        adsPlayer.adBreaks = adBreaks
        adsPlayer.setStreamEventListener(PlayerEventListener())
        if (::streamManager.isInitialized) {
            adsPlayer.streamId = streamManager.streamId
        }
        // From here on isAdsLoaderManagerReused reports true.
        isAttachedToPlayer = true
    }

    /**
     * Overlay scopes are converted to ExoPlayer overlay infos; a null or empty list gives an empty
     * result.
     */
    inner class CustomAdViewProvider(private val adOverlayUIScopes: List<AdOverlayUIScope>? = null) : AdViewProvider {
        override fun getAdViewGroup(): ViewGroup {
            // Each call returns a new full-size FrameLayout.
            return checkNotNull(
                FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                },
                { "ad overlay must be present for ad playback" }
            )
        }

        override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
            val exoAdOverlayInfo = mutableListOf<AdOverlayInfo>()
            if (!adOverlayUIScopes.isNullOrEmpty()) {
                adOverlayUIScopes.forEach { overlayUIScope ->
                    val overlayInfo = overlayUIScope.toExoAdOverlayInfo()
                    exoAdOverlayInfo.add(overlayInfo)
                }
            }
            return exoAdOverlayInfo
        }
    }
    // endregion

    private fun releaseAdsLoader() {
        // Both checks cover playback that ends before the stream or loader was set.
        if (this::streamManager.isInitialized) {
            streamManager.destroy()
        }
        if (this::adsLoader.isInitialized) {
            adsLoader.release()
        }
    }

    private fun updateActiveAdProgressInfo(adInfo: AdInfo) {
        // Whole seconds, truncated: 15500 ms gives 15.
        activeAdProgress = TimeUnit.MILLISECONDS.toSeconds(adInfo.durationMs.toLong())
        // Ads without break info use -1 for break duration and Int.MIN_VALUE for ad count;
        // progress starts at the full ad duration in both cases.
        activeAdProgressInfo = if (adInfo.adBreakInfo != null) {
            with(adInfo) {
                AdProgressInfo(
                    adBreakDurationMs = adBreakInfo!!.durationMs.toLong(),
                    numberOfAds = adBreakInfo.totalAds,
                    currentAdPosition = sequence,
                    currentAdDurationMs = durationMs.toLong(),
                    currentAdProgressMs = durationMs.toLong()
                )
            }
        } else {
            with(adInfo) {
                AdProgressInfo(
                    adBreakDurationMs = -1,
                    numberOfAds = Int.MIN_VALUE,
                    currentAdPosition = sequence,
                    currentAdDurationMs = durationMs.toLong(),
                    currentAdProgressMs = durationMs.toLong()
                )
            }
        }
    }

    private fun registerFriendlyObstructions(imaSDKFactory: ImaSdkFactory, streamDisplayContainer: StreamDisplayContainer, adViewProvider: AdViewProvider) {
        // Each overlay is registered as a friendly obstruction, and a missing reason becomes
        // Unknown reason.
        adViewProvider.adOverlayInfos.forEach {
            streamDisplayContainer.registerFriendlyObstruction(
                imaSDKFactory.createFriendlyObstruction(
                    it.view,
                    toFriendlyObstructionPurpose(it.purpose),
                    it.reasonDetail ?: "Unknown reason"
                )
            )
        }
    }
}
