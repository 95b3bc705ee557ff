/*
 * Connects Google IMA ad playback, both client-side (CSAI) and server-side (SSAI) insertion, to an
 * ExoPlayer-based adapter, and turns IMA ad events and errors into player listener calls.
 * setAdsContext or setPlaylistAdsContext is called first: it records the request, decides from the
 * tag URL's scheme whether the stream is SSAI, and builds a client-side ImaAdsLoader.
 * prepareAdsLoadingAndRendering then inflates the overlay views on the main thread, registers the
 * loader and view provider with the shared media source factory, and for SSAI also registers a
 * server-side factory whose stream manager drives the time and cue point queries.
 * composeAdsMediaSource returns either the SSAI media source or a CSAI AdsMediaSource around the
 * content. disposeAdsContext releases the loaders and views.
 */
package com.ixletor.vstb7.player.internal.exo.ima

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.CuePoint
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.R
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.CustomImaServerSideAdInsertionMediaSource
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.CustomImaServerSideAdInsertionUriBuilder
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.StreamManagerInitException
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.StreamManagerLifecycleNotifier
import com.ixletor.vstb7.player.internal.exo.ima.sdk.IMAStreamManagerBridge
import com.ixletor.vstb7.player.internal.exo.ima.util.toAdBreakInfo
import com.ixletor.vstb7.player.internal.exo.ima.util.toAdInfo
import com.ixletor.vstb7.player.internal.exo.ima.util.toAdTrackingEvent
import com.ixletor.vstb7.player.internal.exo.util.toExoAdOverlayInfo
import com.ixletor.vstb7.player.model.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader

/**
 * Bridges Google IMA ads (client-side and server-side insertion) with the Exoplayer based player adapter.
 *
 * @param exoPlayerAdapter Player adapter which is built on top of Exoplayer
 */
internal class ExoPlayerIMAAdapter(private val exoPlayerAdapter: ExoPlayerAdapter) :
    AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, IMAStreamManagerBridge {

    /**
     * Replaced by every setAdsContext and setPlaylistAdsContext call, returned to ExoPlayer
     * through CustomAdsLoaderProvider, and detached and released in disposeAdsContext.
     */
    internal var clientSideAdsLoader: AdsLoader? = null

    /**
     * Built only when isSSAIStream is true during prepareAdsLoadingAndRendering; it stays null for
     * client-side streams.
     */
    private var serverSideAdsLoader: CustomImaServerSideAdInsertionMediaSource.AdsLoader? = null

    /**
     * Supplies the language tag, load timeout, overlay scopes and tag URL to the builders below.
     * setPlaylistAdsContext sets it to null, so builders then fall back to IMA defaults.
     */
    private var adRequest: AdRequest? = null
    private var adEventListener: AdEventListener? = null
    private var adUIVisibilityPreference: IMAAdUIVisibilityPreference? = null

    /**
     * Info for the ad break and the ad in progress; both go back to null when the break or the ad
     * ends.
     */
    private var activeAdBreakInfo: AdBreakInfo? = null
    private var activeAdInfo: AdInfo? = null
    /**
     * True only when the last URL checked by setSSAIStreamContext had the scheme ssai. It selects
     * the SSAI paths in prepareAdsLoadingAndRendering and composeAdsMediaSource.
     */
    private var isSSAIStream = false

    /**
     * The pair of flags makes each break end only once. STARTED sets started to true and ended to
     * false. CONTENT_RESUME_REQUESTED then ends the break and clears started, so a following
     * AD_BREAK_ENDED finds started false and sends nothing.
     */
    private var isAdBreakStarted = false
    private var isAdBreakEnded = false

    /**
     * Set and cleared by the StreamManagerLifecycleNotifier. While it is null, the time queries
     * return 0 and getCuePoints returns an empty list.
     */
    private var streamManager: StreamManager? = null

    /**
     * These three views are filled in by prepareAdRenderingView and read by CustomAdViewProvider.
     */
    private var exoAdRenderingFrame: FrameLayout? = null // ad_rendering_view.xml
    private var exoOverlayView: FrameLayout? = null // exo_overlay, embedded in ad_rendering_view.xml
    private var exoAdOverlayView: FrameLayout? =
        null // exo_ad_overlay, embedded in ad_rendering_view.xml

    /**
     * Tells ExoPlayer where to render ads and which views cover the player. The overlay scopes
     * come from the current ad request when the provider is built.
     */
    internal inner class CustomAdViewProvider(
        private val adOverlayUIScopes: List<AdOverlayUIScope>? = null
    ) : AdViewProvider {
        /**
         * Throws NullPointerException when prepareAdRenderingView has not run yet, or after
         * disposeAdRenderingView has cleared the view.
         */
        override fun getAdViewGroup(): ViewGroup =
            Assertions.checkNotNull(exoAdOverlayView, "exo_ad_overlay must be present for ad playback")

        /**
         * Builds a fresh list on each call: exo_overlay first, when it is present, then one entry
         * for each overlay UI scope in the order given.
         */
        override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
            val adOverlayInfos: MutableList<AdOverlayInfo> = mutableListOf()

            // Add the exo_overlay as transparent so that it does not impact viewability
            exoOverlayView?.let {
                val overlayInTransparent =
                    AdOverlayInfo.Builder(
                        /* view = */ it,
                        /* purpose = */ AdOverlayInfo.PURPOSE_NOT_VISIBLE
                    ) // Transparent = Not Visible
                        .setDetailedReason("Transparent overlay does not impact viewability")
                        .build()
                adOverlayInfos.add(overlayInTransparent)
            }

            // Add the overlays described by the ad overlay UI scopes
            if (!adOverlayUIScopes.isNullOrEmpty()) {
                adOverlayUIScopes.forEach { adOverlayInfos.add(it.toExoAdOverlayInfo()) }
            }
            return adOverlayInfos
        }
    }

    /**
     * Reads clientSideAdsLoader when ExoPlayer asks, not when the provider is created, so a later
     * reassignment or disposal to null is seen here.
     */
    internal inner class CustomAdsLoaderProvider : AdsLoader.Provider {
        override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? = clientSideAdsLoader
    }

    /**
     * Does nothing when no ad is active, so a repeated COMPLETED sends no second end notice. It
     * does not end the surrounding break.
     */
    private fun endAd() {
        activeAdInfo?.let { adInfo ->
            exoPlayerAdapter.listener.onAdEvent(404, adInfo)
            adEventListener?.onAdEnd(adInfo)

            activeAdInfo = null
        }
    }

    /**
     * Only acts when a break is running and has not ended yet. It reports the break info before
     * clearing it, so listeners still receive it.
     */
    private fun endAdBreak() {
        if (!isAdBreakEnded && isAdBreakStarted) {
            isAdBreakEnded = true
            isAdBreakStarted = false

            exoPlayerAdapter.listener.onAdEvent(402, activeAdBreakInfo)
            adEventListener?.onAdBreakEnd(activeAdBreakInfo)
            activeAdBreakInfo = null
        }
    }

    /**
     * When no break is open yet, the break info is taken from the ad itself. The break is
     * therefore announced before the ad start, and listeners see the break begin first.
     */
    private fun startAd(event: AdEvent) {
        activeAdInfo = event.ad.toAdInfo()
        // Start the ad break from the ad itself if it has not been started yet
        if (!isAdBreakStarted) {
            activeAdBreakInfo = activeAdInfo?.adBreakInfo
            startAdBreak()
        }

        exoPlayerAdapter.listener.onAdEvent(403, activeAdInfo)
        adEventListener?.onAdStart(activeAdInfo!!)
    }

    /**
     * Does not check the flags itself; callers make sure a break is not already started.
     */
    private fun startAdBreak() {
        isAdBreakStarted = true
        isAdBreakEnded = false

        exoPlayerAdapter.listener.onAdEvent(401, activeAdBreakInfo)
        adEventListener?.onAdBreakStart(activeAdBreakInfo)
    }

    /**
     * The tracking event goes out first for every type that maps to a known tracking event. The
     * break and ad state handling follows. The !! throws if IMA sends an event with no type.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        exoPlayerAdapter.adapterLogger.info { "event: ${adEvent.type.name}" }
        val adTrackingEvent = toAdTrackingEvent(adEvent)
        if (adTrackingEvent != AdTrackingEvent.AD_UNKNOWN_EVENT) {
            adEventListener?.onAdTrackingEvent(adTrackingEvent)
        }
        when (adEvent.type!!) {
            AdEvent.AdEventType.LOADED -> {
                // This is the first event sent when an ad request is made.
                exoPlayerAdapter.adapterLogger.trace { "VAST response has been received." }
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                exoPlayerAdapter.adapterLogger.trace { "Done playing all ads, if any, in ads response." }
            }
            AdEvent.AdEventType.STARTED -> {
                startAd(adEvent)
            }
            AdEvent.AdEventType.COMPLETED ->
                endAd()
            // Either event opens a break, but only the first one counts while a break is running.
            // If toAdBreakInfo throws, activeAdBreakInfo keeps its earlier value, and the break
            // starts only when that value is not null.
            AdEvent.AdEventType.AD_BREAK_STARTED,
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                if (!isAdBreakStarted) {
                    try {
                        val adBreakInfo = adEvent.ad.toAdBreakInfo()
                        activeAdBreakInfo = adBreakInfo
                    } catch (e: Exception) {}
                    if (activeAdBreakInfo != null) {
                        startAdBreak()
                    }
                }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ->
                endAdBreak()
            AdEvent.AdEventType.AD_BREAK_ENDED ->
                endAdBreak()
            else -> {}
        }
    }

    /**
     * Builds an SSAI tag URI from the playlist request, setting only fields that are not null;
     * empty ad tag parameters are skipped. The Long timeout is narrowed with toInt. Any format
     * other than HLS or DASH makes checkArgument throw IllegalArgumentException. Used by
     * setPlaylistAdsContext when the request has no tag URL.
     */
    internal fun maybeBuildAdTagURL(adRequest: MediaPlaylistItem.AdsConfiguration.AdRequest): String {
        val builder = CustomImaServerSideAdInsertionUriBuilder()
        adRequest.adsId?.let { builder.setAdsId(it) }
        adRequest.apiKey?.let { builder.setApiKey(it) }
        adRequest.contentUrl?.let { builder.setContentUrl(it) }
        adRequest.streamActivityMonitorId?.let { builder.setStreamActivityMonitorId(it) }
        adRequest.manifestSuffix?.let { builder.setManifestSuffix(it) }
        adRequest.adTagParameters
            ?.takeIf { it.isNotEmpty() }
            ?.let { builder.setAdTagParameters(it) }
        adRequest.loadMediaTimeoutMs?.let { builder.setLoadVideoTimeoutMs(it.toInt()) }
        // Stream format: 2 for HLS, 0 for DASH
        when (adRequest.format) {
            MediaType.HLS -> builder.setFormat(2)
            MediaType.DASH ->
                builder.setFormat(0)
            else -> Assertions.checkArgument(false)
        }
        adRequest.videoId?.let { builder.setVideoId(it) }
        adRequest.contentSourceId?.let { builder.setContentSourceId(it) }

        adRequest.assetKey?.let { builder.setAssetKey(it) }
        adRequest.authToken?.let { builder.setAuthToken(it) }
        return builder.build().toString()
    }

    /**
     * These two conversions need a stream manager, which exists only for an active SSAI stream;
     * without one they return 0.
     */
    override fun getStreamTimeForContentTimeMs(contentTimeMs: Long): Long =
        streamManager?.getStreamTimeMsForContentTimeMs(contentTimeMs) ?: 0

    override fun getContentTimeForStreamTimeMs(streamTimeMs: Long): Long =
        streamManager?.getContentTimeMsForStreamTimeMs(streamTimeMs) ?: 0

    /**
     * Returns null when there is no stream manager or no earlier cue point.
     */
    override fun getPreviousCuePointForStreamTimeMs(streamTimeMs: Long): AdCuePoint? {
        return streamManager?.getPreviousCuePointForStreamTimeMs(streamTimeMs)?.toAdCuePoint()
    }

    override fun getCuePoints(): List<AdCuePoint> {
        return streamManager?.cuePoints?.map { it.toAdCuePoint() } ?: emptyList()
    }

    /**
     * Has no effect until the stream manager has been created.
     */
    override fun replaceAdTagParameters(adTagParameters: Map<String, String>) {
        streamManager?.replaceAdTagParameters(adTagParameters)
    }

    /**
     * Uses the IMA error code and type name. The message falls back to the error's stack trace
     * text when the localized message is null. The error goes to the player listener first, then
     * to the ad listener.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        val error =
            Error.create(
                adErrorEvent.error.errorCodeNumber,
                adErrorEvent.error.localizedMessage ?: adErrorEvent.error.stackTraceToString(),
                adErrorEvent.error.errorType.name
            )
        exoPlayerAdapter.listener.onAdEvent(405, error)
        adEventListener?.onAdError(error)
    }

    /**
     * Overwrites isSSAIStream on every call. A URL with scheme ssai gives true; https, or a string
     * with no scheme (where getScheme returns null), gives false.
     */
    private fun setSSAIStreamContext(adTagUrl: String) {
        val uri = Uri.parse(adTagUrl)
        isSSAIStream = uri.scheme == "ssai"
    }

    /**
     * check throws IllegalStateException when the tag URL is null. The request is stored before
     * buildCSAIAdsLoader runs, so the new loader reads this request's language and timeout.
     */
    internal fun setAdsContext(
        adRequest: AdRequest,
        adEventListener: AdEventListener,
        adUIVisibilityPreference: IMAAdUIVisibilityPreference?,
    ) {
        check(adRequest.adTagUrl != null) { "Ad request's tag URL cannot be null" }

        adRequest.adTagUrl?.let { setSSAIStreamContext(it) }

        this.adRequest = adRequest
        this.adEventListener = adEventListener
        this.adUIVisibilityPreference = adUIVisibilityPreference
        clientSideAdsLoader = buildCSAIAdsLoader()
    }

    /**
     * Extract AdsLoader and render the overlay required for ad playback
     *
     * @param adRequests IMA ad requests
     */
    internal suspend fun setPlaylistAdsContext(
        adRequests: List<MediaPlaylistItem.AdsConfiguration.AdRequest>
    ) {

        // Stops at the first SSAI request, so isSSAIStream ends up true if any request is SSAI.
        // Otherwise it holds the last request's result. An empty list leaves the earlier value
        // unchanged.
        for (adRequest in adRequests) {
            setSSAIStreamContext(adRequest.adTagUrl ?: maybeBuildAdTagURL(adRequest))
            if (isSSAIStream) {
                // Stop at the first SSAI request
                break
            }
        }

        // Choose the request which has ad overlay scopes.
        // (A playlist item's ad request carries no overlay scopes, so none is chosen.)
        adRequest = null

        // With adRequest null, the loader uses the default language and timeout, and the overlay
        // provider gets no scopes. Rendering is prepared right away, unlike setAdsContext.
        clientSideAdsLoader = buildCSAIAdsLoader()
        clientSideAdsLoader?.let { prepareAdsLoadingAndRendering(it) }
    }

    /**
     * The language override is skipped for an empty tag or und. Auto-play of ad breaks is always
     * on, and this adapter listens for both events and errors.
     */
    private fun buildCSAIAdsLoader(): ImaAdsLoader {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.isAutoPlayAdBreaks = true

        // Override interface language with the one from the ad request
        adRequest?.languageTag?.takeIf { it.isNotEmpty() && it != "und" }?.let {
            imaSdkSettings.language = it
        }

        val builder =
            ImaAdsLoader.Builder(exoPlayerAdapter.appContext)
                .setAdEventListener(this)
                .setAdErrorListener(this)
                .setImaSdkSettings(imaSdkSettings)

        // Apply the media load timeout only when it is positive
        adRequest?.loadMediaTimeoutMs?.let {
            // A timeout of 0, a negative value, or a Long that wraps to a negative Int through
            // toInt is not applied, so IMA keeps its own default.
            if (it.toInt() > 0) {
                builder.setMediaLoadTimeoutMs(it.toInt())
            }
        }
        return builder.build()
    }

    /**
     * Same settings as the client-side loader, except that no load timeout is set. It also
     * receives the view provider, which it uses for rendering.
     */
    private fun buildSSAIAdsLoader(
        playerView: CustomAdViewProvider
    ): CustomImaServerSideAdInsertionMediaSource.AdsLoader {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.isAutoPlayAdBreaks = true

        // Override interface language with the one from the ad request
        adRequest?.languageTag?.takeIf { it.isNotEmpty() && it != "und" }?.let {
            imaSdkSettings.language = it
        }

        val builder: CustomImaServerSideAdInsertionMediaSource.AdsLoader.Builder =
            CustomImaServerSideAdInsertionMediaSource.AdsLoader.Builder(
                exoPlayerAdapter.appContext,
                playerView
            )
        builder.setAdEventListener(this)
        builder.setAdErrorListener(this)
        builder.setImaSdkSettings(imaSdkSettings)

        return builder.build()
    }

    /**
     * The media item's URI is the ad tag URL itself, which the registered SSAI factory handles.
     * The DRM provider is set on the shared factory, so later media sources built by it use that
     * provider too.
     */
    private fun buildSSAIAdsMediaSource(): MediaSource {
        val mediaItem =
            MediaItem.Builder()
                .setUri(Uri.parse(adRequest?.adTagUrl))
                .build()

        val mediaSourceBuilder: DefaultMediaSourceFactory = exoPlayerAdapter.exoMediaSourceFactory

        val drmEngineProvider = exoPlayerAdapter.buildDRMSessionManager()
        drmEngineProvider?.let {
            mediaSourceBuilder.setDrmSessionManagerProvider { drmEngineProvider }
        }

        return mediaSourceBuilder.createMediaSource(mediaItem)
    }

    /**
     * Needs a stored ad request with a tag URL; the !! throws NullPointerException otherwise, for
     * example after setPlaylistAdsContext has cleared adRequest.
     */
    private fun composeCSAIAdsMediaSource(
        adsLoader: AdsLoader,
        mediaSource: MediaSource,
        adViewProvider: AdViewProvider
    ): MediaSource {
        val adTagUrl = adRequest?.adTagUrl
        val adsConfiguration = DataSpec.Builder().setUri(adTagUrl!!).build()

        // Content and ad tag URLs together identify the ads
        val urls = Pair(exoPlayerAdapter.contentURL, adTagUrl)

        return AdsMediaSource(
            mediaSource,
            adsConfiguration,
            urls,
            exoPlayerAdapter.exoMediaSourceFactory,
            adsLoader,
            adViewProvider
        )
    }

    /**
     * Inflating the views first ensures getAdViewGroup finds exo_ad_overlay. The local insertion
     * components are registered for both kinds of stream. The SSAI factory and player link are
     * added only for SSAI. The given loader always gets the player, if one exists.
     */
    private suspend fun prepareAdsLoadingAndRendering(
        adsLoader: AdsLoader
    ): AdViewProvider {

        prepareAdRenderingView()

        val adViewProvider: CustomAdViewProvider =
            CustomAdViewProvider(adRequest?.adOverlayUIScopes)

        val ceedAdsLoaderProvider = CustomAdsLoaderProvider()

        // Provide the ads loader and the view provider for local ad insertion
        exoPlayerAdapter.exoMediaSourceFactory.setLocalAdInsertionComponents(ceedAdsLoaderProvider, adViewProvider)

        if (isSSAIStream) {
            serverSideAdsLoader = buildSSAIAdsLoader(adViewProvider)

            // Links the stream manager's lifecycle to this adapter: it stores the manager,
            // publishes cue start times, and falls back to content without ads when setup fails.
            val streamManagerNotifier = object : StreamManagerLifecycleNotifier {
                override fun onStreamManagerCreated(streamManager: StreamManager) {
                    this@ExoPlayerIMAAdapter.streamManager = streamManager

                    // Publish cue points if available
                    val cuepoints = streamManager.cuePoints.map { it.startTimeMs }
                    // Cue start times are sent as a LongArray in milliseconds. An empty list sends
                    // nothing.
                    if (cuepoints.isNotEmpty()) {
                        adEventListener?.onAdCuePointsAvailable(cuepoints.toLongArray())
                    }
                }

                override fun onStreamManagerReleased() {
                    streamManager = null
                }

                // Runs as a coroutine in the player scope: it tears down the ads context, then
                // rebuilds and prepares the plain content source.
                override fun onStreamManagerInitError(exception: StreamManagerInitException) {
                    // Dispose the previously held ads context first, then play the content without ads.
                    exoPlayerAdapter.adaptedPlayerScope.launch {
                        disposeAdsContext()
                        val mediaSource = exoPlayerAdapter.buildMediaSource()
                        exoPlayerAdapter.exoPlayer?.setMediaSource(mediaSource)
                        exoPlayerAdapter.exoPlayer?.prepare()
                    }
                }
            }
            exoPlayerAdapter.exoMediaSourceFactory.setServerSideAdInsertionMediaSourceFactory(
                CustomImaServerSideAdInsertionMediaSource.Factory(
                    serverSideAdsLoader!!,
                    exoPlayerAdapter.exoMediaSourceFactory,
                    streamManagerNotifier,
                    exoPlayerAdapter
                        .playbackProperties
                        .initialStartTimeMs,
                    adUIVisibilityPreference
                )
            )
        }

        if (isSSAIStream) {
            exoPlayerAdapter.exoPlayer?.let { serverSideAdsLoader?.setPlayer(it) }
        }

        exoPlayerAdapter.exoPlayer?.let { adsLoader.setPlayer(it) }

        return adViewProvider
    }

    /**
     * A given view provider skips the rendering setup, so rendering is prepared only once per
     * playlist. Otherwise prepareAdsLoadingAndRendering runs here and calls setPlayer on the
     * loader a second time.
     */
    internal suspend fun composeAdsMediaSource(
        adsLoader: AdsLoader,
        mediaSource: MediaSource,
        adsViewProvider: AdViewProvider?
    ): MediaSource {
        exoPlayerAdapter.adapterLogger.trace { "ad provider is $adsViewProvider" }

        exoPlayerAdapter.exoPlayer?.let { adsLoader.setPlayer(it) }

        // Prepare ads loading and rendering unless a view provider was already set up,
        // such as for playlist playback
        val adProvider = adsViewProvider ?: prepareAdsLoadingAndRendering(adsLoader)

        // For SSAI the content mediaSource argument is not used; the stream comes from the ad tag
        // URL.
        return when (isSSAIStream) {
            true -> {
                buildSSAIAdsMediaSource()
            }
            else -> {
                composeCSAIAdsMediaSource(
                    adsLoader,
                    mediaSource,
                    adProvider
                )
            }
        }
    }

    /**
     * The player is detached before release. Resetting isSSAIStream makes the next context start
     * as client-side until its URL is checked. The view removal happens later, on the UI handler.
     */
    internal fun disposeAdsContext() {
        clientSideAdsLoader?.setPlayer(null)
        clientSideAdsLoader?.release()
        clientSideAdsLoader = null

        serverSideAdsLoader?.release()
        serverSideAdsLoader = null

        isSSAIStream = false

        disposeAdRenderingView()
    }

    /**
     * Inflation and view lookups run on the main thread. The layout is inflated with attachToRoot
     * false, so the parent only provides layout parameters. adPlayerViews is replaced with the ad
     * overlay followed by exo_overlay.
     */
    private suspend fun prepareAdRenderingView() {

        withContext(Dispatchers.Main) {
            // Inflate the ad rendering view, set exo_overlay and exo_ad_overlay
            LayoutInflater.from(exoPlayerAdapter.appContext)
                .inflate(R.layout.ad_rendering_view, exoPlayerAdapter.exoRenderingFrameParent, false)
                .apply { exoAdRenderingFrame = this as FrameLayout }
                .also { exoOverlayView = exoAdRenderingFrame?.findViewById(R.id.exo_overlay) }
                .also { exoAdOverlayView = exoAdRenderingFrame?.findViewById(R.id.exo_ad_overlay) }

            exoPlayerAdapter.adPlayerViews =
                mutableListOf<FrameLayout>().also {
                    exoAdOverlayView?.let { adOverlayView -> it.add(adOverlayView) }
                    exoOverlayView?.let { exoOverlayView -> it.add(exoOverlayView) }
                }
        }
    }

    /**
     * Posted to the UI handler, so it runs after this call returns. It removes only exo_ad_overlay
     * from the frame and drops the frame reference.
     */
    private fun disposeAdRenderingView() {
        exoPlayerAdapter.exoUIHandler.post {
            exoAdOverlayView?.let { adOverlayView ->
                exoAdRenderingFrame?.removeView(adOverlayView)
                exoAdOverlayView = null
            }
            exoAdRenderingFrame = null
        }
    }

    /** [AdCuePoint] Implementation for Google IMA. */
    private data class IMAAdCuePoint(
        override val id: String? = null,
        override val durationMs: Double,
        override val startTimeOffsetMs: Double,
        override val isSkippable: Boolean = false,
        override val skipOffsetMs: Double? = -1.0
    ) : AdCuePoint

    /**
     * Only timing is mapped. A cue from 30000 to 60000 ms gives startTimeOffsetMs 30000.0 and
     * durationMs 30000.0; the other fields keep their defaults.
     */
    private fun CuePoint.toAdCuePoint() =
        IMAAdCuePoint(
            durationMs = (this.endTimeMs - this.startTimeMs).toDouble(),
            startTimeOffsetMs = this.startTimeMs.toDouble()
        )
}
