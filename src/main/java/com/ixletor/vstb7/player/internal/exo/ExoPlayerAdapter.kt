/*
 * Adapts an ExoPlayer instance to the PlayerAdapter and MediaPlaylistControllable contracts. It
 * turns player callbacks into numbered listener events and carries track, seek, rendering,
 * media-session, ad and statistics requests back into the player. The constructor only assembles
 * factories, load control, bandwidth meter and track selector. load() then builds the player and,
 * for single content, a DRM-aware media source, attaches listeners and prepares it, and dispose()
 * tears it all down in a fixed order. Most player calls are pushed onto a main-dispatcher
 * coroutine scope and view work is posted to a main-looper handler. A self-reposting one-second
 * progress runnable drives position events, deferred seeks, stream statistics and live-window
 * monitoring, and recoverable playback errors are retried through a bounded recovery flow before
 * being reported.
 */
package com.ixletor.vstb7.player.internal.exo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadata
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.analytics.PlaybackStats
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.EventLogger
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistControllable
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.R
import com.ixletor.vstb7.player.playbackError
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.internal.exo.analytics.ExoPlaybackStatsListener
import com.ixletor.vstb7.player.internal.exo.custom.renderer.CustomRenderersFactory
import com.ixletor.vstb7.player.internal.exo.error.isRecoverable
import com.ixletor.vstb7.player.internal.exo.error.toError
import com.ixletor.vstb7.player.internal.exo.ima.ExoPlayerIMAAdapter
import com.ixletor.vstb7.player.internal.exo.live.BehindLiveWindowPositionMonitor
import com.ixletor.vstb7.player.internal.exo.playlist.ExoPlayerMediaPlaylistAdapter
import com.ixletor.vstb7.player.internal.exo.text.ExoCaptionSettingsSelector
import com.ixletor.vstb7.player.internal.exo.util.buildTrackVariantInfo
import com.ixletor.vstb7.player.internal.exo.util.createDataSource
import com.ixletor.vstb7.player.internal.exo.util.createHttpDataSourceFactory
import com.ixletor.vstb7.player.internal.exo.util.getDroppedToKeyframeCount
import com.ixletor.vstb7.player.internal.exo.util.getLatestWindow
import com.ixletor.vstb7.player.internal.exo.util.getVideoFrameProcessingOffsetAverage
import com.ixletor.vstb7.player.internal.exo.util.isPlayerInLivePlaybackMode
import com.ixletor.vstb7.player.internal.exo.util.toExoSeekParameters
import com.ixletor.vstb7.player.internal.exo.util.toExoTrackType
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Constructor arguments stay fixed for the adapter's life. contentURL also serves as the default
 * downloadID, and renderingView and renderingSurface choose between a caller-supplied output and
 * an internally created SurfaceView. customHeaders is used only inside init to build the HTTP data
 * source factory. playbackLooper, when given, becomes the player's application looper.
 */
@Suppress("LeakingThis")
internal class ExoPlayerAdapter(

    private val playbackLooper: Looper? = null,
    internal val contentURL: String,
    private val mediaType: MediaType,
    private val licenseURL: String?,
    private val drmScheme: DRMScheme,
    private val downloadID: String = contentURL,
    internal val appContext: Context,
    private val userAgent: String? = null,
    override var playbackProperties: PlaybackProperties,
    internal val listener: PlayerAdapter.Listener,
    private val networkStack: NetworkStack,
    private val mediaMetadata: MediaMetadata?,
    private val preferredAudioMimeTypes: Array<String>?,
    private val preferredVideoMimeTypes: Array<String>?,
    private val seekPreference: SeekPreference? = null,
    private val renderingView: View? = null,
    private val renderingSurface: Surface? = null,
    customHeaders: Map<String, String>? = null,
    override var repeatPlaybackOnStreamEnd: Boolean,
    private val exoPlayerMediaPlaylistAdapter: ExoPlayerMediaPlaylistAdapter,
    private val decoderConfiguration: DecoderConfiguration,
    internal val adapterLogger: Logger = defaultAdapterLogger

) : PlayerAdapter, MediaPlaylistControllable{

    /**
     * Main-looper handler used for all view work and for the progress runnable; media source
     * events are also delivered on it.
     */
    internal val exoUIHandler = Handler(Looper.getMainLooper())
    private val exoAnalyticsCollector: DefaultAnalyticsCollector
    private val exoAnalyticsListener: PlaybackStatsListener
    /**
     * Seek parameters chosen at player creation; maybeSeekWithSeekPreference swaps in a per-call
     * value and puts this one back right after the seek.
     */
    private var preferredSeekParameters: SeekParameters = SeekParameters.DEFAULT
    /**
     * Timeline window captured by handleLiveResume; on resume after a pause it decides whether
     * live playback has drifted and must jump back to the default position.
     */
    private var latestWindow: Timeline.Window? = null

    /**
     * Set only in notifyRendererStarted and read by isLive, so every isLive check answers false
     * until the player has been seen playing.
     */
    private var isLiveStream = false
    /**
     * Set by pause() and cleared by the next handleLiveResume; also writable through
     * setPlaybackPaused.
     */
    private var isPlaybackPaused = false

    /**
     * Raised when a seek is issued and cleared on the next STATE_READY, which is then also
     * reported as event 109.
     */
    private var isSeekPending = false
    /**
     * True between playbackRecoveryStarted and playbackRecoveryEnded; while set, STATE_IDLE is not
     * reported as event 101.
     */
    private var isPlayerInErrorRecoveryFlow = false
    /**
     * Bitrate estimate in effect since currentBitrateStartTimestampMs; 0 means no baseline yet,
     * which makes handleVideoBitrateChanged ignore changes.
     */
    private var currentBitrate: Long = 0L
    /**
     * Pending incremental-seek requests, raised before any coroutine runs and consumed by
     * maybeSeek or maybeIncrementalSeek, so a request made during an ad survives until the
     * progress tick sees content again.
     */
    private var isIncrementalSeekForward = false
    private var isIncrementalSeekBack = false
    /**
     * Recoverable errors retried so far; compared with preferredMaxPlaybackRecoveryRetryCount and
     * not reset anywhere in this class.
     */
    private var currentErrorCount = 0

    private var exoRenderingSurface: Surface? = null
    /**
     * Refreshed on every progress tick from the player's own flag; volatile so readers on other
     * threads see the latest value.
     */
    @Volatile
    override var isPlayingAd = false
    internal var exoPlayer: ExoPlayer? = null
    override var streamId: String? = null
    /**
     * Last position seen by the progress tick; checkPlaybackRecovery compares against it, and
     * recovery seeks back to it for non-live content.
     */
    private var contentPosition: Long = 0

    /**
     * Seek target saved while an ad plays, applied and zeroed by notifyCurrentPlaybackType once
     * content is playing. 0 means nothing is pending, so a deferred seek to position 0 is not
     * replayed.
     */
    private var deferredSeekPositionMs: Long = 0

    private var streamInformation: StreamInformation = StreamInformation()

    private var exoRenderingView: View? = null
    private var exoLoadControl: DefaultLoadControl
    private var behindLiveWindowPositionMonitor: BehindLiveWindowPositionMonitor? = null
    private var exoPlayerIMAAdapter: ExoPlayerIMAAdapter? = null
    private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy
    private var adsViewProvider: AdViewProvider? = null
    private var mediaSource: MediaSource? = null
    /**
     * Main-dispatcher scope with a SupervisorJob, so a failing launch does not cancel the other
     * launches in it.
     */
    internal val adaptedPlayerScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
    override var adPlayerViews: List<FrameLayout>? = null
    private var drmSessionManager: DrmSessionManager? = null
    private val exoPlayerListener: ExoPlayerListener
    private val exoPlayerComponentListener: ExoPlayerComponentListener
    private val playbackProgressNotifier: Runnable
    /**
     * Detached parent used only so the rendering layout inflates with proper layout params; the
     * inflated frame is never attached to it.
     */
    internal var exoRenderingFrameParent: FrameLayout
    private var exoSubtitleView: SubtitleView? = null
    private var exoCaptionSettingsSelector: ExoCaptionSettingsSelector
    private var isAppInForeground = true
    private var sessionLoadStartTimestampMs: Long = 0L
    /**
     * Last selected variant per track type, filled by handleActiveTrackChanged and
     * setTrackSelectionOverride and read by activeTrackVariant for non-text types.
     */
    private val currentPlayingTracks = mutableMapOf<TrackVariantInfo.Type, TrackVariantInfo>()
    /**
     * Milliseconds from load() to the latest notifyRendererStarted that found the player playing;
     * -1 until then.
     */
    private var sessionStartupMs: Long = -1L
    private var exoRenderingFrameLayoutParams: ViewGroup.LayoutParams? = null
    private var aspectRatioFrameLayout: AspectRatioFrameLayout? = null
    private var exoRenderingFrame: FrameLayout? = null
    private var httpDataSourceFactory: HttpDataSource.Factory
    private var subtitleBottomMarginPosition: Int = -1
    private var livePlaybackSpeedControl: DefaultLivePlaybackSpeedControl
    internal var exoMediaSourceFactory: DefaultMediaSourceFactory
    private val bandwidthMeter: DefaultBandwidthMeter
    private val exoTrackSelector: DefaultTrackSelector
    /**
     * Decided once in init from whether the playlist adapter already holds items; it picks the
     * branch preparePlayer takes.
     */
    private var isHandlingPlaylist = false
    private var currentBitrateStartTimestampMs: Long = 0

    /**
     * Sends event 103, the same event notifyRendererStarted sends, when suppression lifts while
     * the player is already ready and playing. A transient audio-focus loss is only logged and
     * other reasons are ignored.
     */
    internal fun handleSuppressionReasonChanged(reason: Int) {
        when (reason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> {
                // No player, or a player not both READY and playing, counts as not ready.
                val exoStateIsReady = exoPlayer?.let {

                    it.playbackState == Player.STATE_READY && it.isPlaying
                } ?: false
                if (exoStateIsReady)
                    listener.onEvent(103)
            }

            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> adapterLogger.info {
                "Player temporarily disabled audio because it lost audio focus to another app"
            }
        }
    }

    /**
     * Closes the interval of the previous bitrate and starts a new one. Example: a baseline of
     * 2,000,000 set at 10,000 ms elapsed and a change to 3,000,000 at 40,000 ms records
     * (2,000,000, 30,000) and starts timing 3,000,000 from 40,000.
     */
    internal fun handleVideoBitrateChanged(bitrate: Long) {

        // Before notifyRendererStarted seeds a baseline there is nothing to close, and the new
        // bitrate is dropped rather than stored.
        if (currentBitrate == 0L) {
            return
        }

        val elapsedRealtime = SystemClock.elapsedRealtime()
        val timeDelta = elapsedRealtime - currentBitrateStartTimestampMs
        bitrateSwitches.add(Pair(currentBitrate, timeDelta))

        currentBitrate = bitrate
        currentBitrateStartTimestampMs = elapsedRealtime
    }

    /**
     * ---------------------------------------------------------------
     * Media session related methods
     * ---------------------------------------------------------------
     */

    lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Session created here or injected through the mediaSession setter; once it is non-null,
     * createMediaSession creates no other.
     */
    private var exoMediaSession: MediaSessionCompat? = null
    /**
     * Metadata that arrived before the connector existed; createMediaSession prefers it over the
     * constructor's mediaMetadata.
     */
    private var pendingMediaMetadata: MediaMetadata? = null

    /**
     * Prefers the session held here and falls back to the connector's; reading it before either is
     * set throws, because the connector is lateinit.
     */
    override var mediaSession: MediaSessionCompat
        get() = exoMediaSession ?: mediaSessionConnector.mediaSession
        set(mediaSession) {
        this.exoMediaSession = mediaSession
    }

    /**
     * Read through the connector, so it needs createMediaSession to have run first.
     */
    override val mediaSessionToken: MediaSessionCompat.Token get() = mediaSessionConnector.mediaSession.sessionToken

    /**
     * Runs on the main scope after preparation. The connector is created as soon as a session
     * exists, but binding the player, activation, metadata and enabled actions happen only when
     * exoPlayer exists. The enabled actions are the OR of all supported requested flags:
     * ACTION_PLAY and ACTION_PAUSE combine into one mask, and an empty list leaves a mask of 0.
     */
    @SuppressLint("WrongConstant")
    private fun createMediaSession() {
        adaptedPlayerScope.launch {
            if (exoMediaSession == null) {
                exoMediaSession = MediaSessionCompat(appContext, appContext.packageName)

                exoMediaSession?.let { session ->
                    mediaSessionConnector = MediaSessionConnector(session)
                    exoPlayer?.let { player ->
                        configureMediaButtonEventHandler()
                        mediaSessionConnector.setPlayer(player)
                        session.isActive = true
                        (pendingMediaMetadata ?: mediaMetadata)?.let {
                            setMetadataToMediaSession(it)
                        }

                        // Filtering also installs the caption callback when captioning is
                        // requested, so it has to run after the connector is assigned.
                        val supportedPlaybackActions =
                            extractSupportedPlaybackActions(this@ExoPlayerAdapter.playbackProperties.mediaSessionPlaybackActions)
                        var playbackState = 0L

                        if (supportedPlaybackActions.isNotEmpty()) {
                            exoPlayerListener.supportMediaSessionPlaybackActions = true
                            adapterLogger.trace { "Media session playback actions are supported" }
                        } else {
                            adapterLogger.error { "None of the requested media session playback actions is supported" }
                            exoPlayerListener.supportMediaSessionPlaybackActions = false
                        }

                        for (action in supportedPlaybackActions) {
                            playbackState = playbackState or action
                        }

                        mediaSessionConnector.setEnabledPlaybackActions(playbackState)
                    }
                }
            }
        }
    }

    /**
     * Same path as setMetadataToMediaSession, so metadata sent before the session exists is held
     * until createMediaSession.
     */
    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) = setMetadataToMediaSession(
        mediaMetadata
    )

    /**
     * Without a connector the metadata is only remembered, and a later call overwrites an earlier
     * one. With a connector, the provider converts the framework metadata to the compat form and
     * the invalidate call pushes it to the session at once.
     */
    fun setMetadataToMediaSession(mediaMetadata: MediaMetadata) {
        if (!::mediaSessionConnector.isInitialized) {
            pendingMediaMetadata = mediaMetadata
            return
        }
        mediaSessionConnector.setMediaMetadataProvider { MediaMetadataCompat.fromMediaMetadata(mediaMetadata) }
        mediaSessionConnector.invalidateMediaSessionMetadata()
    }

    /**
     * Keeps the requested actions found in PlaybackProperties.SUPPORTED_PLAYBACK_ACTIONS in
     * request order and logs the rest. Duplicates are kept, but OR-ing them later has no extra
     * effect.
     */
    private fun extractSupportedPlaybackActions(playbackActions: Array<Long>): List<Long> {
        val supportedPlaybackActions = mutableListOf<Long>()

        playbackActions.forEach {
            if (it in PlaybackProperties.SUPPORTED_PLAYBACK_ACTIONS) {
                supportedPlaybackActions.add(it)
                if (it == PlaybackStateCompat.ACTION_SET_CAPTIONING_ENABLED) {
                    configureCaptioningViaMediaSession()
                }
            } else {
                adapterLogger.error { "Unsupported media session playback action: $it" }
            }
        }

        return supportedPlaybackActions
    }

    /**
     * hasCaptions always answers true and custom commands are never handled. Enabling first looks
     * for handled text tracks whose selectionFlags equal exactly 1 and overrides to them; if none
     * qualifies it falls back to the first available text variant. Disabling routes through
     * setPreferredTrackVariant with NONE.
     */
    private fun configureCaptioningViaMediaSession() {
        mediaSessionConnector.setCaptionCallback(object : MediaSessionConnector.CaptionCallback {
            override fun hasCaptions(player: Player): Boolean = true
            override fun onCommand(
                player: Player,
                command: String,
                extras: Bundle?,
                cb: ResultReceiver?
            ): Boolean = false

            override fun onSetCaptioningEnabled(player: Player, enabled: Boolean) {
                if (enabled) {
                    var selected = false

                    exoTrackSelector.currentMappedTrackInfo?.apply {
                        val exoTrackType = TrackVariantInfo.Type.TEXT.toExoTrackType()
                        for (i in 0 until rendererCount) {
                            if (exoTrackType == getRendererType(i)) {
                                val rendererTrackGroupArray = getTrackGroups(i)
                                for (j in 0 until rendererTrackGroupArray.length) {
                                    val trackGroup = rendererTrackGroupArray[j]
                                    for (k in 0 until trackGroup.length) {
                                        val format = trackGroup.getFormat(k)
                                        // Only tracks whose flags are exactly 1 and that the
                                        // renderer reports as FORMAT_HANDLED qualify; a track with
                                        // any extra flag bit is skipped.
                                        if ((format.selectionFlags == 1) && getTrackSupport(i, j, k) == C.FORMAT_HANDLED) {
                                            adapterLogger.info { "Selecting caption track: $format" }
                                            val overrides =
                                                trackGroup.indexOf(format)
                                            player.setTrackSelectionParameters(
                                                player.trackSelectionParameters.buildUpon()
                                                    .addOverride(TrackSelectionOverride(trackGroup, overrides))
                                                    .build()
                                            )
                                            selected = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!selected) {
                        TrackVariantInfo.Type.TEXT.let {
                            // no text track may be available at all
                            availableTrackVariants(it).firstOrNull()?.let { variant ->
                                setPreferredTrackVariant(it, variant)
                            }
                        }
                    }

                } else {
                    // NONE disables the text track type, clears its language and overrides and
                    // records NONE; see setPreferredTrackVariant.
                    setPreferredTrackVariant(TrackVariantInfo.Type.TEXT, TrackVariantInfo.NONE)
                }
                adapterLogger.trace { "Captioning enabled changed to $enabled" }
            }
        })
    }

    /**
     * Returning true tells the connector the event is handled, so buttons are swallowed while the
     * app is in the background; returning false lets the connector's default handling run.
     */
    private fun configureMediaButtonEventHandler() {
        mediaSessionConnector.setMediaButtonEventHandler(object : MediaSessionConnector.MediaButtonEventHandler {
            override fun onMediaButtonEvent(player: Player, mediaButtonEvent: Intent): Boolean {
                var ignoreKeyPress = false
                if (!this@ExoPlayerAdapter.isAppInForeground) {
                    adapterLogger.warn { "Ignoring media button event while app is in background: $mediaButtonEvent" }
                    ignoreKeyPress = true
                }

                return ignoreKeyPress
            }
        })
    }

    /**
     * Builds everything that does not need the player: analytics collector and stats listener,
     * load control, retry policy, listeners, the one-second progress runnable, HTTP and DRM data
     * source factories, live speed control, bandwidth meter and adaptive track selector.
     * maybeCreatePlayer consumes these objects later.
     */
    init {

        this.exoAnalyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)
        this.exoAnalyticsListener = PlaybackStatsListener(false, ExoPlaybackStatsListener(this, adapterLogger))
        // The allocator hands out 65536-byte blocks and trims on reset. With
        // prioritizeTimeOverSizeThresholds false, reaching the byte target stops loading even
        // before the minimum duration is buffered.
        exoLoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 65536))
            .setBufferDurationsMs(
                playbackProperties.preferredMinBufferDurationMs,
                playbackProperties.preferredMaxBufferDurationMs,
                playbackProperties.preferredInitialBufferDurationMs,
                playbackProperties.preferredBufferDurationAfterRebufferMs
            )
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
        // Failed loads are retried at least preferredMinLoadableRetryCount times before the error
        // reaches the player.
        loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy(playbackProperties.preferredMinLoadableRetryCount)
        exoPlayerListener =
            ExoPlayerListener(this, adapterLogger, listener)
        exoPlayerComponentListener =
            ExoPlayerComponentListener(this, adapterLogger, listener)
        // Reposts itself every 1000 ms on exoUIHandler once startPlaybackProgressNotifier has
        // posted it.
        playbackProgressNotifier =
            ProgressNotifier(
                exoUIHandler,
                this,
                TimeUnit.SECONDS.toMillis(1)
            )
        exoRenderingFrameParent = FrameLayout(appContext)
        exoCaptionSettingsSelector = ExoCaptionSettingsSelector()
        // Shared by media loading and DRM license requests, so timeouts, user agent and
        // customHeaders apply to both.
        httpDataSourceFactory = createHttpDataSourceFactory(
            appContext,
            networkStack,
            playbackProperties.preferredConnectTimeoutMs,
            playbackProperties.preferredReadTimeoutMs,
            userAgent,
            customHeaders
        )
        subtitleBottomMarginPosition = -1 // -1 would imply no custom position
        // The fallback speeds apply when the stream declares no live speed limits of its own; each
        // rebuffer raises the target live offset by the configured increment.
        livePlaybackSpeedControl = DefaultLivePlaybackSpeedControl.Builder()
            .setFallbackMaxPlaybackSpeed(playbackProperties.preferredFallbackMaxPlaybackSpeed)
            .setFallbackMinPlaybackSpeed(playbackProperties.preferredFallbackMinPlaybackSpeed)
            .setTargetLiveOffsetIncrementOnRebufferMs(playbackProperties.preferredTargetLiveOffsetIncrementOnRebufferMs)
            .build()

        val drmSessionManagerProvider: DefaultDrmSessionManagerProvider = DefaultDrmSessionManagerProvider()
        drmSessionManagerProvider.setDrmHttpDataSourceFactory(httpDataSourceFactory)

        val mediaSourceFactory: DefaultDataSource.Factory =
            DefaultDataSource.Factory(appContext, httpDataSourceFactory)

        exoMediaSourceFactory = DefaultMediaSourceFactory(appContext)
            .setDataSourceFactory(mediaSourceFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider)
        val bandwidthMeterBuilder: DefaultBandwidthMeter.Builder =
            DefaultBandwidthMeter.Builder(appContext)

        // Set Preferred Initial BandwidthEstimate if required

        val preferredInitialEstimate = playbackProperties.preferredInitialNetworkBandwidth
        // Without a configured value the meter keeps its own default initial estimate.
        preferredInitialEstimate?.let { bandwidthMeterBuilder.setInitialBitrateEstimate(it.toLong()) }
        bandwidthMeter = bandwidthMeterBuilder.build()

        // Each null property falls back to the literal shown. For example, a missing bandwidth
        // fraction uses 0.7, so a 5,000,000 bps estimate lets the selector consider tracks up to
        // about 3,500,000 bps.
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(
            playbackProperties.preferredMinDurationForQualityIncreaseMs ?: 10000,
            playbackProperties.preferredMaxDurationForQualityDecreaseMs ?: 25000,
            playbackProperties.preferredMinDurationToRetainAfterDiscardMs ?: 25000,
            playbackProperties.preferredBandwidthFraction ?: 0.7f,
            playbackProperties.preferredBufferedFractionToLiveEdgeForQualityIncrease ?: 0.75f,
            Clock.DEFAULT
        )

        exoTrackSelector = DefaultTrackSelector(appContext, trackSelectionFactory)
        if (exoPlayerMediaPlaylistAdapter.mediaPlaylistItems != null) {
            isHandlingPlaylist = true
        }
    }

    /**
     * All set-up happens in preparePlayer; a repeated load reuses an existing player, but for
     * single content it builds and sets a new media source.
     */
    override fun load() {
        preparePlayer()
    }

    /**
     * Re-enables audio and video renderers when decoders may have been released on background,
     * resumes a drifted live stream and starts playback. It then runs notifyRendererStarted, which
     * acts only if the player already reports isPlaying.
     */
    override fun play() {

        adaptedPlayerScope.launch {
            exoPlayer?.let {
                if (decoderConfiguration.releaseDecoderOnBackground == true)
                    maybeReleaseDecoder(false)
                handleLiveResume(it)
                it.play()
                notifyRendererStarted()
            }
        }

    }

    /**
     * The first call only captures the current window. After a pause, if the player is in live
     * mode for the stored window, playback may jump back to the default position; the window is
     * then refreshed and the paused flag cleared. A resume with no pause before it changes
     * nothing.
     */
    private fun handleLiveResume(it: ExoPlayer) {
        if (latestWindow != null) {
            if (isPlaybackPaused) {
                if (isPlayerInLivePlaybackMode(it, latestWindow!!)) {
                    restoreLivePositionIfRequired(latestWindow!!)
                }
                latestWindow = getLatestWindow(it)
                isPlaybackPaused = false
            }
        } else {
            latestWindow = getLatestWindow(it)
        }
    }

    /**
     * Jumps only when the item is seekable and the live offset has grown to at least the window's
     * default position. A default position of 30,000 ms with an offset of 45,000 ms triggers the
     * jump; an offset of 20,000 ms does not.
     */
    private fun restoreLivePositionIfRequired(window: Timeline.Window) {
        exoPlayer?.let {
            if (it.isCurrentMediaItemSeekable && it.currentLiveOffset >= window.defaultPositionMs) {
                adapterLogger.trace { "Restoring live playback to the default position" }
                it.seekToDefaultPosition()
            }
        }
    }

    /**
     * The paused flag is what lets the next play() check for live drift. Decoders are released
     * only when the app is in the background and the configuration asks for it; play() re-enables
     * them.
     */
    override fun pause() {

        adaptedPlayerScope.launch {
            exoPlayer?.pause()
            isPlaybackPaused = true
            if (!isAppInForeground() && decoderConfiguration.releaseDecoderOnBackground)
                maybeReleaseDecoder(true)
        }
    }

    /**
     * Disables (background true) or re-enables (false) every audio and video renderer through the
     * track selector. The loop bound comes from the mapped track info, so before tracks are mapped
     * nothing changes. Each matching renderer rebuilds the selector parameters once.
     */
    private fun maybeReleaseDecoder(background: Boolean) {
        exoTrackSelector.currentMappedTrackInfo?.apply {

            for (i in 0 until rendererCount) {
                val isVideoRenderer = exoPlayer?.getRendererType(i) == C.TRACK_TYPE_VIDEO
                val isAudioRenderer = exoPlayer?.getRendererType(i) == C.TRACK_TYPE_AUDIO
                if (isVideoRenderer || isAudioRenderer) {
                    exoTrackSelector.setParameters(
                        exoTrackSelector.buildUponParameters().setRendererDisabled(i, background)
                    )

                }
            }
        }
    }

    /**
     * Stops progress ticks before stopping the player. Without a player, event 101 is sent
     * straight away, the same event STATE_IDLE produces in handleExoPlaybackStateChanged.
     */
    override fun stop() {

        adaptedPlayerScope.launch {
            stopPlaybackProgressNotifier()

            exoPlayer?.apply {
                stop()
            } ?: listener.onEvent(101)
        }

    }

    /**
     * The flag is raised at once, outside the coroutine. If an ad is playing it stays raised, and
     * notifyCurrentPlaybackType performs the seek once content plays again.
     */
    override fun seekBack() {
        isIncrementalSeekBack = true

        adaptedPlayerScope.launch {
            exoPlayer?.let {
                if (!it.isPlayingAd) {
                    maybeIncrementalSeek()
                }
            }
        }

    }

    /**
     * Forward counterpart of seekBack; its flag outlives an ad in the same way.
     */
    override fun seekForward() {
        isIncrementalSeekForward = true

        adaptedPlayerScope.launch {
            exoPlayer?.let {
                if (!it.isPlayingAd) {
                    maybeIncrementalSeek()
                }
            }
        }

    }

    /**
     * Release runs asynchronously on the main scope; see releasePlayer.
     */
    override fun dispose() = releasePlayer()

    /**
     * The setter does nothing when there is no player or the volume command is unavailable. Off
     * the player's application thread, the write is launched on the main-dispatcher scope and
     * lands later rather than immediately.
     */
    override var audioVolume: Float
    set(volume) {
        exoPlayer?.apply {
            if (isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
                if (Thread.currentThread() != this.applicationLooper.thread) {
                    adaptedPlayerScope.launch {
                        this@apply.volume = volume
                    }
                } else {
                    this.volume = volume
                }
            }
        }
    }

    get() {
        // Reads 0 both when there is no player and when the volume command is unavailable.
        return exoPlayer?.run {
            if (isCommandAvailable(Player.COMMAND_GET_VOLUME)) {
                volume
            } else {
                0f
            }
        } ?: 0f
    }

    /**
     * Without a player the rate reads 1.0f; on the application thread it is read directly without
     * blocking.
     */
    @get:Throws(InterruptedException::class)
    override val playbackRate: Float get() {
        var currentSpeed = 1.0f

        exoPlayer?.let { player ->
            if (Thread.currentThread() != player.applicationLooper.thread) {
                val latch = CountDownLatch(1)
                Handler(player.applicationLooper).post {
                    currentSpeed = player.playbackParameters.speed
                    latch.countDown()
                }
                // Blocks the caller for up to 5 s while the read runs on the player's application
                // thread. The
                // result of await is ignored, so on timeout the 1.0f default, or whatever was
                // written by then, is returned.
                latch.await(5L, TimeUnit.SECONDS)
            } else {
                currentSpeed = player.playbackParameters.speed
            }
        }
        return currentSpeed
    }

    /**
     * Rates of zero or below are ignored. Only the speed is given, so the new parameters also
     * carry the default pitch.
     */
    override fun setPlaybackRate(rate: Float) {
        if (rate > 0) {
            exoPlayer?.apply {
                val playbackParameters = PlaybackParameters(rate)
                if (Thread.currentThread() != this.applicationLooper.thread) {
                    adaptedPlayerScope.launch {
                        this@apply.setPlaybackParameters(playbackParameters)
                    }
                } else {
                    setPlaybackParameters(playbackParameters)
                }
            }
        }
    }

    /**
     * During an ad the position is only stored in deferredSeekPositionMs, and a later seek during
     * the same ad replaces it. Otherwise a given preference applies just to this seek, while null
     * keeps the parameters set at creation.
     */
    override fun seek(contentPosition: Long, seekPreference: SeekPreference?) {

        adaptedPlayerScope.launch {
            exoPlayer?.let { player ->
                if (player.isPlayingAd) {
                    deferredSeekPositionMs = contentPosition
                } else {
                    var seekExecuted = false
                    if (null != seekPreference) {
                        maybeSeekWithSeekPreference(contentPosition, seekPreference)
                        seekExecuted = true
                    }
                    if (!seekExecuted) {
                        maybeSeek(contentPosition)
                    }
                }
            }
        }

    }

    /**
     * Relies on isLive, which stays false until notifyRendererStarted has seen playback, so an
     * earlier call only logs a warning.
     */
    override fun seekToLiveEdge() {

        adaptedPlayerScope.launch {
            exoPlayer?.let {
                if (isLive) {
                    exoPlayer?.seekToDefaultPosition()
                } else {
                    adapterLogger.warn { "Seeking to live edge is not supported for non-live content" }
                }
            }
        }
    }

    /**
     * Null until prepareRenderingView's posted block has run, and again after
     * disposeRenderingView.
     */
    override val playerView: FrameLayout? get() {
        return exoRenderingFrame
    }

    override val subtitleView: FrameLayout? get() {
        return exoSubtitleView
    }

    override val captionSettingSelector: CaptionSettingsSelector get() {
        return exoCaptionSettingsSelector
    }

    internal fun getAspectRatioFrameLayout(): AspectRatioFrameLayout? = aspectRatioFrameLayout

    internal fun setAspectRatioFrameLayout(aspectRatioFrameLayout: AspectRatioFrameLayout?) {
        this.aspectRatioFrameLayout = aspectRatioFrameLayout
    }

    /**
     * Reads FIT when no layout exists yet; unrecognised library values also map to FIT.
     */
    override val resizeMode: ResizeMode get() {
        return aspectRatioFrameLayout?.let {
            toPlayerResizeMode(it.resizeMode)
        } ?: ResizeMode.FIT
    }

    /**
     * Posted to the UI handler because it changes a view; if the layout does not exist when the
     * post runs, the mode is dropped.
     */
    override fun setResizeMode(resizeMode: ResizeMode) {
        exoUIHandler.post { applyResizeMode(resizeMode) }
    }

    /**
     * The stored value also decides, in shouldOverrideCues, whether every cue list is rewritten.
     */
    override fun setSubtitleBottomMarginPosition(subtitleBottomMarginPosition: Int) {
        this.subtitleBottomMarginPosition = subtitleBottomMarginPosition
        exoCaptionSettingsSelector.setSubtitleBottomMarginPosition(subtitleBottomMarginPosition)
    }

    /**
     * True only when tracks are readable, no video type is selected, and at least one audio group
     * is both selected and supported; every other case, including no player, gives false.
     */
    override val isPlayingAudioStream: Boolean get() {
        exoPlayer?.run {
            return if (isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
                val currentTracks = currentTracks
                if (currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                    return false
                } else {
                    currentTracks.groups.forEach {
                        if (C.TRACK_TYPE_AUDIO == it.type) {
                            val selectedGroup: Tracks.Group = it
                            if (selectedGroup.isSelected && selectedGroup.isSupported) {
                                return true
                            }
                        }
                    }
                }
                return false
            } else {
                return false
            }
        }
        return false
    }


    internal fun getStreamInformation(): StreamInformation = streamInformation

    internal fun setStreamInformation(streamInformation: StreamInformation) {
        this.streamInformation = streamInformation
    }

    internal fun getBandwidthMeter(): DefaultBandwidthMeter = bandwidthMeter

    override val rawPlayer: Any? get() {
        return exoPlayer
    }

    /**
     * Records the load timestamp used for startup time, creates the player, and reports error 521
     * if creation throws. Single content builds its media source synchronously, then composes ads,
     * sets the source, adds the listener, prepares, and creates the view and session in one
     * main-scope coroutine. Playlist mode sets no media source here.
     */
    private fun preparePlayer() {
        sessionLoadStartTimestampMs = SystemClock.elapsedRealtime()
        try {
            maybeCreatePlayer()
        } catch (e: Exception) {
            listener.onError(
                playbackError(
                    521,
                    "Failed to create underlying exoplayer instance"
                )
            )
            return
        }

        if (!isHandlingPlaylist) {
            mediaSource = buildMediaSource()

            adaptedPlayerScope.launch {
                // Ads are composed only when setAdsContext has produced a client-side loader
                // before this coroutine runs; attachAdViewProvider must also have been called by
                // then for its provider to be used.
                exoPlayerIMAAdapter?.clientSideAdsLoader?.let { adsLoader ->
                    mediaSource = mediaSource?.let { source ->
                        exoPlayerIMAAdapter?.composeAdsMediaSource(
                            adsLoader,
                            source,
                            adsViewProvider
                        )
                    }
                }
                exoPlayer?.apply {
                    mediaSource?.let {
                        // -1 means no start position; any other value starts the source that many
                        // milliseconds in, so 90,000 starts at 1:30.
                        val startTimeMs = playbackProperties.initialStartTimeMs
                        if (startTimeMs != -1L) {
                            setMediaSource(it, startTimeMs)
                            adapterLogger.trace { "Loading media source from start position $startTimeMs ms" }
                        } else {
                            setMediaSource(it)
                        }
                    }
                    addListener(exoPlayerListener)
                    exoPlayerMediaPlaylistAdapter.setPlayerContext(this@ExoPlayerAdapter)
                    // prepare() is issued before any view exists; prepareRenderingView posts to
                    // the UI handler and attaches the video output afterwards.
                    prepare()
                    playWhenReady = playbackProperties.autoPlayOnLoad
                    prepareRenderingView()
                    createMediaSession()
                }
            }
        } else {

            exoPlayer?.let {
                adaptedPlayerScope.launch {
                    exoPlayerMediaPlaylistAdapter.setPlayerContext(this@ExoPlayerAdapter)
                    it.addListener(exoPlayerListener)
                    it.prepare()
                    prepareRenderingView()
                    createMediaSession()
                }
            }

        }
    }

    /**
     * Stores and applies the creation-time seek parameters: the mapped preference when one is
     * given, otherwise EXACT.
     */
    private fun handleSeekPreference(seekPreference: SeekPreference?, player: ExoPlayer) {
        if (null != seekPreference) {
            preferredSeekParameters = seekPreference.toExoSeekParameters()
            player.setSeekParameters(preferredSeekParameters)
            adapterLogger.trace { "Applied the requested seek preference" }
        } else {
            preferredSeekParameters = SeekParameters.EXACT
            player.setSeekParameters(preferredSeekParameters)
            adapterLogger.trace { "No seek preference provided, using exact seek parameters" }
        }
    }

    /**
     * Runs entirely inside a post to the UI handler. The layout is inflated without attaching it
     * to exoRenderingFrameParent. A supplied view wins over a supplied surface, and with neither a
     * new SurfaceView goes in at index 0 of the aspect-ratio layout. The subtitle view goes in at
     * index 1 of the frame, and the listener receives the frame last.
     */
    private fun prepareRenderingView() {
        exoUIHandler.post {
            exoRenderingFrame = LayoutInflater.from(appContext)
                .inflate(R.layout.exo_rendering_view, exoRenderingFrameParent, false) as FrameLayout?
            aspectRatioFrameLayout =
                exoRenderingFrame?.findViewById<View>(R.id.exo_rendering_frame) as AspectRatioFrameLayout

            aspectRatioFrameLayout?.let { frameLayout ->
                val subtitleView = SubtitleView(appContext)
                exoSubtitleView = subtitleView
                exoCaptionSettingsSelector.setSubtitleView(subtitleView)
                exoRenderingFrameLayoutParams?.let { params ->
                    frameLayout.layoutParams = params
                }
                frameLayout.setBackgroundColor(Color.BLACK)

                if (renderingView != null || renderingSurface != null) {
                    if (renderingView != null) {
                        adapterLogger.trace { "Using the provided rendering view" }
                        exoRenderingView = renderingView
                        // A view can have only one parent, so a supplied view still attached
                        // elsewhere is detached before it is added here.
                        if (renderingView.parent != null) {
                            (exoRenderingView?.parent as ViewGroup).removeView(renderingView)
                        }
                        setVideoRenderingView(renderingView)
                    } else {
                        renderingSurface?.let {
                            adapterLogger.trace { "Using the provided rendering surface" }
                            exoRenderingSurface = it
                            // A bare surface has no view, so nothing is added to the layout; only
                            // the player's output is set.
                            setVideoSurface()
                        }
                    }
                } else {
                    adapterLogger.trace { "No rendering view provided, creating a SurfaceView" }
                    // No surface is bound here; the holder callback registered on
                    // exoPlayerComponentListener receives the surface lifecycle changes.
                    exoRenderingView = SurfaceView(appContext)
                    (exoRenderingView as SurfaceView).holder.addCallback(exoPlayerComponentListener)
                    exoRenderingView?.tag = "QPVideoRenderingSurface"
                    frameLayout.addView(exoRenderingView, 0)
                }

                exoRenderingFrame?.addView(exoSubtitleView, 1)
                listener.onPlayerViewAvailable(exoRenderingFrame!!)
                adapterLogger.trace { "Rendering view prepared: $exoRenderingFrame" }
            }
        }
    }

    /**
     * Posted to the UI handler. It detaches the video view and its callbacks, clears a bare
     * surface from the player if one is still stored, and forgets the frame. The subtitle view and
     * aspect-ratio layout references are left as they are.
     */
    private fun disposeRenderingView() {
        exoUIHandler.post {
            exoRenderingFrame?.removeView(exoRenderingView)

            exoRenderingView?.let {
                if (it is SurfaceView) {
                    it.holder.removeCallback(exoPlayerComponentListener)
                } else if (it is TextureView) {
                    it.surfaceTextureListener = null
                }
                exoRenderingView = null
            }

            exoRenderingSurface?.let {
                exoPlayer?.clearVideoSurface(it)
                exoRenderingSurface = null
            }

            exoRenderingFrame = null
        }

    }

    /**
     * Does nothing when no player exists, so a second dispose sends no second 110 event. Progress
     * ticks stop first so no tick runs while the player is released, and DRM is released before
     * the player. exoPlayer is nulled before the session and ad context are released.
     */
    private fun releasePlayer() {
        adaptedPlayerScope.launch {
            if (exoPlayer != null) {
                stopPlaybackProgressNotifier()

                drmSessionManager?.release()
                adapterLogger.trace { "DRM session manager released" }

                exoPlayer?.release()
                adapterLogger.trace { "ExoPlayer released" }
                exoPlayer?.removeListener(exoPlayerListener)
                exoAnalyticsCollector.release()
                unsetVideoSurface()
                disposeRenderingView()
                exoPlayer = null
                if (::mediaSessionConnector.isInitialized) mediaSessionConnector.setPlayer(null)
                exoMediaSession?.release()
                exoPlayerIMAAdapter?.disposeAdsContext()
                listener.onEvent(110)// the player is released successfully
            }
        }

    }

    /**
     * Builds the player at most once. A throw before the final assignment leaves exoPlayer null,
     * so a later load can try again. onRawPlayerReady fires on every call, including when the
     * player already existed.
     */
    private fun maybeCreatePlayer() {
        if (exoPlayer == null) {

            // A caller-supplied view or surface selects CustomRenderersFactory; otherwise the
            // stock factory is used.
            val renderersFactory =
                if (renderingSurface != null || renderingView != null)
                    CustomRenderersFactory(appContext)
                else
                    DefaultRenderersFactory(appContext)

            adapterLogger.trace { "Using renderers factory: $renderersFactory" }

            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            renderersFactory.setEnableDecoderFallback(decoderConfiguration.enableDecoderFallback)
            // Null leaves the library's own choice of codec queueing in place.
            playbackProperties.asyncCodecProcessing?.let {
                adapterLogger.info { "Asynchronous media codec queueing enabled: $it" }
                if (it) {
                    renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
                } else {
                    renderersFactory.forceDisableMediaCodecAsynchronousQueueing()
                }
            }
            adapterLogger.info { "TUNNELING MODE ${playbackProperties.tunnelingMode}" }
            adapterLogger.trace { "Starting playback with an initial bandwidth estimate: ${bandwidthMeter.bitrateEstimate}" }
            // Tunneling is a track-selector parameter, so it is set before the selector is handed
            // to the builder.
            exoTrackSelector.setParameters(exoTrackSelector.buildUponParameters().setTunnelingEnabled(playbackProperties.tunnelingMode))
            // Both analytics listeners are attached to the collector before the player is built.
            exoAnalyticsCollector.addListener(exoAnalyticsListener)
            exoAnalyticsCollector.addListener(EventLogger(exoTrackSelector))
            val playerBuilder: ExoPlayer.Builder =
                ExoPlayer.Builder(appContext)
                    .setMediaSourceFactory(exoMediaSourceFactory)
                    .setRenderersFactory(renderersFactory)
                    .setTrackSelector(exoTrackSelector)
                    .setLoadControl(exoLoadControl)
                    .setBandwidthMeter(bandwidthMeter)
                    .setLivePlaybackSpeedControl(livePlaybackSpeedControl)
                    .setAnalyticsCollector(exoAnalyticsCollector)

            // With a looper given, the player's application thread is that looper's, and the
            // off-thread checks in audioVolume, playbackRate and setPlaybackRate compare against
            // it.
            playbackLooper?.let {
                playerBuilder.setLooper(it)
            }

            var audioAttributes =
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build()
            // handleAudioFocus decides whether the player manages audio focus; pausing when audio
            // becomes noisy is always on.
            playerBuilder.setAudioAttributes(audioAttributes, playbackProperties.handleAudioFocus)
            playerBuilder.setHandleAudioBecomingNoisy(true)
            // These same properties gate maybeIncrementalSeek, which performs no seek when they
            // are null.
            playbackProperties.preferredSeekForwardIncrementMs?.let {
                playerBuilder.setSeekForwardIncrementMs(it.toLong())
            }
            playbackProperties.preferredSeekBackIncrementMs?.let {
                playerBuilder.setSeekBackIncrementMs(it.toLong())
            }

            val player = playerBuilder.build()
            adapterLogger.warn { "ExoPlayer instance created" }
            this.handleSeekPreference(seekPreference, player)
            player.setPlaybackParameters(PlaybackParameters.DEFAULT)
            player.addListener(exoPlayerComponentListener)
            player.addAnalyticsListener(exoPlayerComponentListener)
            player.run {
                if (playbackProperties.autoPlayOnLoad) {
                    playWhenReady = true
                }

                // Preferred MIME types from the constructor are merged into the player's current
                // parameters; a null array leaves that preference untouched.
                with(trackSelectionParameters.buildUpon()) {

                    preferredAudioMimeTypes?.let {
                        setPreferredAudioMimeTypes(*it)
                        adapterLogger.trace { "Preferred audio mime types: ${it.contentToString()}" }
                    }

                        preferredVideoMimeTypes?.let {
                            setPreferredVideoMimeTypes(*it)
                            adapterLogger.trace { "Preferred video mime types: ${it.contentToString()}" }
                        }
                    setTrackSelectionParameters(build())

                }
            }
            exoPlayer = player
        }
        listener.onRawPlayerReady()
    }

    /**
     * The DRM session manager is built and prepared only on the first call and reused by later
     * sources. The new source reports its events on the UI handler to exoPlayerComponentListener.
     */
    internal fun buildMediaSource(logger: Logger = adapterLogger): MediaSource {
        if (drmSessionManager == null) {
            drmSessionManager = buildDRMSessionManager(logger)
            drmSessionManager?.prepare()
            adapterLogger.trace { "DRM session manager prepared" }
        }

        val mediaSource =
            createDataSource(
                appContext,
                httpDataSourceFactory,
                contentURL,
                downloadID,
                mediaType,
                drmSessionManager,
                loadErrorHandlingPolicy,
                logger = adapterLogger,
                targetLiveOffsetMs = playbackProperties.preferredTargetLiveOffsetMs,
                minPlaybackSpeed = playbackProperties.preferredMinPlaybackSpeed,
                maxPlaybackSpeed = playbackProperties.preferredMaxPlaybackSpeed,
                minLiveStartPositionMs = playbackProperties.preferredMinLiveStartPosition
            )
        mediaSource.addEventListener(exoUIHandler, exoPlayerComponentListener)

        return mediaSource
    }

    /**
     * Returns DRM_UNSUPPORTED when the helper cannot build a manager, so callers always get a
     * non-null manager.
     */
    internal fun buildDRMSessionManager(logger: Logger = adapterLogger): DrmSessionManager {
        return com.ixletor.vstb7.player.internal.exo.util.buildDRMSessionManager(
            appContext,
            contentURL,
            drmScheme,
            licenseURL ?: "",
            downloadID,
            listener,
            logger = logger,
            listener = listener, userAgent = userAgent
        ) ?: DrmSessionManager.DRM_UNSUPPORTED
    }

    /**
     * Monitoring applies only when it is enabled in playbackProperties, the stream was seen as
     * live, and the current item is dynamic; no player counts as not dynamic.
     */
    private fun checkLiveStreamMonitoringPreconditions(): Boolean {
        return playbackProperties.monitorLiveStream && isLive && exoPlayer?.isCurrentMediaItemDynamic ?: false
    }

    /**
     * Acts only while the player reports isPlaying. It records whether the item is live,
     * recomputes startup time from the load timestamp (load at 10,000 ms and playback at 12,350 ms
     * gives 2,350), seeds the bitrate baseline and creates the live monitor if needed. It then
     * sends event 103 and restarts the progress ticks with an immediate update.
     */
    private fun notifyRendererStarted() {
        exoPlayer?.let {
            if (it.isPlaying) {
                isLiveStream = it.isCurrentMediaItemLive

                // This is used to maintain the initial bitrate value against which we compare
                // while updating switches
                val elapsedRealtime = SystemClock.elapsedRealtime()
                sessionStartupMs = elapsedRealtime - sessionLoadStartTimestampMs
                currentBitrate = bandwidthMeter.bitrateEstimate
                currentBitrateStartTimestampMs = elapsedRealtime

                // The monitor is created at most once per adapter. isLive already reflects
                // isLiveStream as set a few lines above.
                if (checkLiveStreamMonitoringPreconditions() && behindLiveWindowPositionMonitor == null) {
                    behindLiveWindowPositionMonitor =
                        BehindLiveWindowPositionMonitor(
                            playbackProperties.liveStreamMonitorConfiguration,
                            WeakReference(it)
                        )
                } else {
                    adapterLogger.trace { "Live stream monitoring is not applicable" }
                }
                listener.onEvent(103)
                startPlaybackProgressNotifier()
                notifyCurrentPlaybackProgress()
            }
        }

    }

    /**
     * SurfaceHolder is tested first, so a view implementing it is bound as a holder. A SurfaceView
     * or TextureView is bound at once only if its surface already exists; the callback or listener
     * registered next covers later creation. Any other type is reported as error 520, and the view
     * is still added to the layout.
     */
    private fun setVideoRenderingView(surface: View) {
        when (surface) {
            is SurfaceHolder -> setVideoSurfaceHolder()
            is SurfaceView -> {
                if (surface.holder.surface.isValid) {
                    setVideoSurfaceView()
                }
                surface.holder.addCallback(exoPlayerComponentListener)
            }

            is TextureView -> {
                if (surface.isAvailable) {
                    setVideoTextureView()
                }
                surface.surfaceTextureListener = exoPlayerComponentListener
            }

            else -> listener.onError(
                playbackError(
                    520,
                    "Invalid surface provided for rendering. Only SurfaceView, SurfaceHolder and TextureView are supported for playback."
                )
            )
        }

        aspectRatioFrameLayout?.addView(exoRenderingView, 0)
    }

    /**
     * Applies exoRenderingSurface when the surface command is available; without a stored surface
     * or a player nothing happens.
     */
    private fun setVideoSurface() {
        exoRenderingSurface?.let { surface ->
            adapterLogger.info { "Setting video surface: $surface" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoSurface(surface)
                    adapterLogger.info { "Video surface set" }
                } else {
                    adapterLogger.error { "Setting the video surface is not available" }
                }
            }
        }
    }

    /**
     * Treats the stored rendering view as the SurfaceHolder, matching the SurfaceHolder branch of
     * setVideoRenderingView.
     */
    private fun setVideoSurfaceHolder() {
        exoRenderingView?.let { view ->
            adapterLogger.info { "Setting video surface holder: $view" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoSurfaceHolder(view as SurfaceHolder)
                    adapterLogger.info { "Video surface holder set" }
                } else {
                    adapterLogger.error { "Setting the video surface holder is not available" }
                }
            }
        }
    }

    /**
     * Clears the player's surface and forgets the stored one; the stored surface is forgotten even
     * when the command is unavailable.
     */
    private fun unsetVideoSurface() {
        exoRenderingSurface?.let { surface ->
            adapterLogger.info { "Unsetting video surface: $surface" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoSurface(null)
                    adapterLogger.info { "Video surface unset" }
                } else {
                    adapterLogger.error { "Unsetting the video surface is not available" }
                }
            }
            exoRenderingSurface = null
        }
    }

    /**
     * The stored view must be a SurfaceView or the cast throws; with no stored view or player
     * nothing happens.
     */
    internal fun setVideoSurfaceView() {
        exoRenderingView?.let { view ->
            adapterLogger.info { "Setting video surface view: $view" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoSurfaceView(view as SurfaceView)
                    adapterLogger.info { "Video surface view set" }
                } else {
                    adapterLogger.error { "Setting the video surface view is not available" }
                }
            }
        }
    }

    /**
     * The stored view must be a TextureView or the cast throws; with no stored view or player
     * nothing happens.
     */
    internal fun setVideoTextureView() {
        exoRenderingView?.let { view ->
            adapterLogger.info { "Setting video texture view: $view" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoTextureView(view as TextureView)
                    adapterLogger.info { "Video texture view set" }
                } else {
                    adapterLogger.error { "Setting the video texture view is not available" }
                }
            }
        }
    }

    /**
     * Detaches the player's output from the view while keeping the stored view reference.
     */
    internal fun unsetVideoSurfaceView() {
        exoRenderingView?.let { view ->
            adapterLogger.info { "Unsetting video surface view: $view" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoSurfaceView(null)
                    adapterLogger.info { "Video surface view unset" }
                } else {
                    adapterLogger.error { "Unsetting the video surface view is not available" }
                }
            }
        }
    }

    internal fun unsetVideoTextureView() {
        exoRenderingView?.let { view ->
            adapterLogger.info { "Unsetting video texture view: $view" }
            exoPlayer?.let {
                if (it.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    it.setVideoTextureView(null)
                    adapterLogger.info { "Video texture view unset" }
                } else {
                    adapterLogger.error { "Unsetting the video texture view is not available" }
                }
            }
        }
    }

    /**
     * Called on each progress tick and from notifyRendererStarted. Recovery is checked before
     * contentPosition is overwritten, because the check compares the previous tick's position with
     * the current one. Event 104 carries position, duration and epoch time, and the live monitor
     * then gets its chance to run.
     */
    private fun notifyCurrentPlaybackProgress() {
        exoPlayer?.let {
            val timeline = it.currentTimeline
            if (timeline.isEmpty) {
                adapterLogger.trace { "Timeline is empty, skipping progress notification" }
            } else {
                checkPlaybackRecovery(it.currentPosition)
                isPlayingAd = it.isPlayingAd
                contentPosition = it.currentPosition
                val contentDuration = it.duration
                val presentationTime = getCurrentTimeInEpoch()

                listener.onEvent(
                    104,
                    contentPosition,
                    contentDuration,
                    presentationTime
                )
                startMonitoringBehindLiveWindowPlayerPosition()
            }
        }
    }

    /**
     * Limits the live-window check to one per monitoringTimeIntervalMs. Example: with a 5,000 ms
     * interval and the last start at 100,000 ms, a tick at 103,000 ms does nothing, and a tick at
     * 105,200 ms resets the start and runs the check.
     */
    private fun startMonitoringBehindLiveWindowPlayerPosition() {
        behindLiveWindowPositionMonitor?.let {
            val currentTimeStampMs = SystemClock.elapsedRealtime()
            val monitoringIntervalMs =
                playbackProperties.liveStreamMonitorConfiguration.monitoringTimeIntervalMs
            val startTime = currentTimeStampMs - it.monitoringStartTimeStampMs
            if (startTime >= monitoringIntervalMs) {
                it.monitoringStartTimeStampMs = currentTimeStampMs
                it.checkMonitoringConditionsAndRestoreLiveWindowPositionIfRequired()
            }
        }
    }

    /**
     * For a live, dynamic item this is the window's wall-clock time minus the live offset, so
     * window time T with an offset of 8,000 ms gives T − 8,000. An unset offset returns the window
     * time unchanged; non-live content and no player return TIME_UNSET.
     */
    private fun getCurrentTimeInEpoch(): Long {
        exoPlayer?.let { exoPlayer ->
            val windowIndex = exoPlayer.currentMediaItemIndex
            val window = Timeline.Window()
            val timeline = exoPlayer.currentTimeline
            timeline.getWindow(windowIndex, window)

            return if (isInLiveOrRestartMode()) {
                val liveOffset = exoPlayer.currentLiveOffset// in ms
                if (liveOffset != C.TIME_UNSET)
                    window.currentUnixTimeMs - liveOffset
                else
                    window.currentUnixTimeMs
            } else {
                C.TIME_UNSET
            }
        }

        return C.TIME_UNSET
    }

    /**
     * Both live and dynamic must hold for the current item.
     */
    private fun isInLiveOrRestartMode(): Boolean {
        return (exoPlayer != null && exoPlayer!!.isCurrentMediaItemLive() && exoPlayer!!.isCurrentMediaItemDynamic())
    }

    /**
     * The position, buffer and duration getters fall back to 0 without a player; the two frame
     * statistics below fall back to -1.
     */
    internal fun getCurrentPlayerPosition(): Long {
        return exoPlayer?.contentPosition ?: 0L
    }

    internal fun getBufferedPercentage(): Int {
        return exoPlayer?.bufferedPercentage ?: 0
    }

    internal fun getBufferedPosition(): Long {
        return exoPlayer?.contentBufferedPosition ?: 0L
    }

    internal fun getContentDuration(): Long {
        return exoPlayer?.contentDuration ?: 0L
    }

    internal fun getDroppedToKeyframeCount(): Int {
        return exoPlayer?.getDroppedToKeyframeCount() ?: -1
    }

    internal fun getVideoFrameProcessingOffsetAverage(): Long {
        return exoPlayer?.getVideoFrameProcessingOffsetAverage() ?: -1L
    }

    override val isLive: Boolean get() {
        return isLiveStream
    }

    /**
     * Walks every renderer of the requested type, every group and every format, collecting
     * variants into a set so that equal variants appear once. Support is not checked, so formats
     * the device cannot play are listed too. Before tracks are mapped the result is empty.
     */
    override fun availableTrackVariants(trackType: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return exoTrackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            val set: MutableSet<TrackVariantInfo> = mutableSetOf()
            val exoTrackType = trackType.toExoTrackType()
            (0 until mappedTrackInfo.rendererCount).forEach { i ->
                if (exoTrackType == mappedTrackInfo.getRendererType(i)) {

                    val rendererTrackGroupArray = mappedTrackInfo.getTrackGroups(i)

                    (0 until rendererTrackGroupArray.length).forEach { j ->

                        val trackGroup = rendererTrackGroupArray[j]
                        (0 until trackGroup.length).forEach { k ->

                            val format = trackGroup.getFormat(k)
                            set.add(buildTrackVariantInfo(trackType, format))
                        }
                    }
                }
            }

            val availableVariants = set.toTypedArray()
            adapterLogger.trace { "Available track variants: $set" }
            availableVariants

        } ?: kotlin.arrayOf()
    }

    /**
     * Same walk as availableTrackVariants but collects distinct sample MIME types; formats without
     * one are skipped.
     */
    override fun availableMimeType(trackType: TrackVariantInfo.Type): Array<String> {
        val set: MutableSet<String> = mutableSetOf()
        exoTrackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            val exoTrackType = trackType.toExoTrackType()
            (0 until mappedTrackInfo.rendererCount).forEach { i ->
                if (exoTrackType == mappedTrackInfo.getRendererType(i)) {

                    val rendererTrackGroupArray = mappedTrackInfo.getTrackGroups(i)
                    (0 until rendererTrackGroupArray.length).forEach { j ->
                        val trackGroup = rendererTrackGroupArray[j]

                        (0 until trackGroup.length).forEach { k ->
                            trackGroup.getFormat(k).sampleMimeType?.let { variantMime ->
                                set.add(variantMime)
                            }
                        }
                    }
                }
            }
        }
        return set.toTypedArray()
    }

    /**
     * Text is read live from the player's current tracks; other types come from
     * currentPlayingTracks and are UNKNOWN until a selection has been recorded.
     */
    override fun activeTrackVariant(trackType: TrackVariantInfo.Type): TrackVariantInfo {
        if (trackType == TrackVariantInfo.Type.TEXT) {
            //  we do not expect text track to resolve to ExoTrackSelector always
            var variantInfo = TrackVariantInfo.NONE
            exoPlayer?.run {
                currentTracks?.let { started ->
                    val exoTrackType = trackType.toExoTrackType()
                    // use the first matching text group and its first selected and supported track;
                    // if there is none, NONE is returned
                    try {
                        val selectedGroup = started
                            .groups.first {
                                it.isSupported && it.isSelected && it.type == exoTrackType
                            }
                        for (i in 0 until selectedGroup.length) {

                            if (selectedGroup.isTrackSelected(i) && selectedGroup.isTrackSupported(i)) {

                                val selectedTrack = selectedGroup.getTrackFormat(i)
                                variantInfo = buildTrackVariantInfo(trackType, selectedTrack)
                                break
                            }
                        }

                    } catch (e: NoSuchElementException) {
                        // no matching group was found, hence 'NONE' is returned
                    }
                }
            }
            return variantInfo
        } else
            return currentPlayingTracks[trackType]
                ?: TrackVariantInfo.UNKNOWN
    }

    /**
     * Keeps one entry per type; a newer selection replaces the older one.
     */
    internal fun handleActiveTrackChanged(newlySelectedTrackVariantInfo: TrackVariantInfo) {
        currentPlayingTracks[newlySelectedTrackVariantInfo.type] = newlySelectedTrackVariantInfo
    }

    /**
     * Forwards ad cue point positions as auxiliary event 209.
     */
    internal fun handleCuePoints(adCuePoints: List<Long>) {
        listener.onAuxiliaryEvent(209, adCuePoints)
    }

    /**
     * Replaces the preferred MIME list for audio or video; other types rebuild the parameters
     * unchanged. Without a player nothing happens.
     */
    override fun setPreferredMimeTypes(
        trackType: TrackVariantInfo.Type,
        preferredMimeTypes: Array<String>
    ) {
        exoPlayer?.apply {
            val currentTrackSelectionParameters =
                trackSelectionParameters.buildUpon()
            when (trackType) {
                TrackVariantInfo.Type.AUDIO -> {
                    currentTrackSelectionParameters.setPreferredAudioMimeTypes(*preferredMimeTypes)
                    adapterLogger.trace { "Preferred audio mime types set: ${preferredMimeTypes.contentToString()}" }
                }

                TrackVariantInfo.Type.VIDEO -> {
                    currentTrackSelectionParameters.setPreferredVideoMimeTypes(*preferredMimeTypes)
                    adapterLogger.trace { "Preferred video mime types set: ${preferredMimeTypes.contentToString()}" }
                }

                else -> {}
            }

            trackSelectionParameters = currentTrackSelectionParameters.build()
        }
    }

    /**
     * Null without a player or for types other than audio and video; an empty array when no
     * preference is set.
     */
    override fun getPreferredMimeTypes(trackType: TrackVariantInfo.Type): Array<String>? {
        var perferredMimeTypes : Array<String>? = null

        exoPlayer?.let {

            it.trackSelectionParameters.let {trackSelectionParameters ->

                when (trackType) {
                    TrackVariantInfo.Type.AUDIO -> perferredMimeTypes = trackSelectionParameters.preferredAudioMimeTypes.toTypedArray()
                    TrackVariantInfo.Type.VIDEO -> perferredMimeTypes = trackSelectionParameters.preferredVideoMimeTypes.toTypedArray()
                    else -> {}
                }

            }
        }
        return perferredMimeTypes
    }

    /**
     * Both bounds apply to video tracks only.
     */
    override fun setPreferredBitrateThresholds(minBitrate: Int, maxBitrate: Int) {
        exoPlayer?.apply {
            trackSelectionParameters =
                trackSelectionParameters.buildUpon().setMinVideoBitrate(minBitrate).setMaxVideoBitrate(maxBitrate).build()
        }
    }

    /**
     * Caps audio or video bitrate separately; other types only log a warning.
     */
    override fun setPreferredPeakBitrateThreshold(trackType: TrackVariantInfo.Type, bitrate: Int) {
        exoPlayer?.run {
            when (trackType) {
                TrackVariantInfo.Type.AUDIO ->
                    trackSelectionParameters =
                        trackSelectionParameters.buildUpon().setMaxAudioBitrate(bitrate).build()

                TrackVariantInfo.Type.VIDEO ->
                    trackSelectionParameters =
                        trackSelectionParameters.buildUpon().setMaxVideoBitrate(bitrate).build()

                else -> adapterLogger.warn { "Peak bitrate threshold is not supported for track type $trackType" }

            }
        }
    }

    /**
     * Audio and video either clear their overrides (NONE) or pin a matching track. For text, NONE
     * disables the type, clears language and overrides and records NONE. A known language becomes
     * the preferred language with text enabled. An unknown language allows undetermined-language
     * tracks and pins the variant by override. UNKNOWN only logs, and without a player nothing
     * happens.
     */
    override fun setPreferredTrackVariant(
        trackType: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo
    ) {

        exoPlayer?.run {
            adapterLogger.trace { "Setting preferred track variant: $variantInfo" }
            when (trackType) {
                TrackVariantInfo.Type.UNKNOWN -> {
                    adapterLogger.error { "Cannot set a preferred track variant for an unknown track type" }
                }

                TrackVariantInfo.Type.AUDIO -> {
                    if (variantInfo == TrackVariantInfo.NONE) {
                        clearTrackSelectionOverrides(trackType)
                    } else {
                        setTrackSelectionOverride(trackType, variantInfo)
                    }
                }

                TrackVariantInfo.Type.VIDEO -> {
                    if (variantInfo == TrackVariantInfo.NONE) {
                        clearTrackSelectionOverrides(trackType)
                    } else {
                        setTrackSelectionOverride(trackType, variantInfo)
                    }
                }

                TrackVariantInfo.Type.TEXT -> {
                    if (variantInfo == TrackVariantInfo.NONE) {
                        trackSelectionParameters =
                            trackSelectionParameters.buildUpon().setPreferredTextLanguage(null).setTrackTypeDisabled(
                                trackType.toExoTrackType(), true
                            ).build()
                        // this is reset to cover the use case when subtitle track after
                        // setting once as 'NONE' is set to non 'NONE' value later and
                        // it returns same track id as prev.
                        clearTrackSelectionOverrides(trackType)
                        currentPlayingTracks[trackType] = TrackVariantInfo.NONE
                    } else if (variantInfo.languageCode != TrackVariantInfo.UNKNOWN.languageCode) {
                        trackSelectionParameters =
                            trackSelectionParameters.buildUpon()
                                .setPreferredTextLanguage(variantInfo.languageCode)
                                .setTrackTypeDisabled(trackType.toExoTrackType(), false).build()
                    } else {
                        // the language is unknown, so the track is selected by an explicit override
                        trackSelectionParameters =
                            trackSelectionParameters.buildUpon().setSelectUndeterminedTextLanguage(true).setPreferredTextLanguage(TrackVariantInfo.UNKNOWN.languageCode)
                                .setTrackTypeDisabled(trackType.toExoTrackType(), false).build()
                        setTrackSelectionOverride(trackType, variantInfo)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Also turns off undetermined-language text selection whatever the type, which undoes the
     * unknown-language text case of setPreferredTrackVariant.
     */
    private fun clearTrackSelectionOverrides(trackType: TrackVariantInfo.Type) {
        exoPlayer?.let {
            it.trackSelectionParameters =
                it.trackSelectionParameters.buildUpon().setSelectUndeterminedTextLanguage(false).clearOverridesOfType(trackType.toExoTrackType())
                    .build()
        }
    }

    /**
     * Playlist item transitions are handled entirely by the playlist adapter.
     */
    internal fun handleMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        exoPlayerMediaPlaylistAdapter.handleMediaItemTransition(mediaItem, reason)
    }

    /**
     * A track matches when its id equals the variant's and either the known MIME type or the known
     * codecs string also matches; if both are unknown nothing matches. Only FORMAT_HANDLED tracks
     * are considered. The first match in a renderer adds an override, records the variant in
     * currentPlayingTracks and ends that renderer's search, while later renderers of the same type
     * are still searched.
     */
    private fun setTrackSelectionOverride(
        trackType: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo
    ) {
        exoPlayer?.run {
            // Codecs count as known only when non-blank and different from UNKNOWN's value.
            val headerTypeAvailable =
                !(variantInfo.codecs.isBlank() || variantInfo.codecs == TrackVariantInfo.UNKNOWN.codecs)
            val mimeTypeAvailable =
                !(variantInfo.mimeType == TrackVariantInfo.UNKNOWN.mimeType)

            exoTrackSelector.currentMappedTrackInfo?.apply {
                val exoTrackType = trackType.toExoTrackType()
                for (i in 0 until rendererCount) {
                    if (exoTrackType == getRendererType(i)) {
                        var variantSet = false
                        val rendererTrackGroupArray = getTrackGroups(i)

                        for (j in 0 until rendererTrackGroupArray.length) {

                            val trackGroup = rendererTrackGroupArray[j]
                            for (k in 0 until trackGroup.length) {

                                val trackFormat = trackGroup.getFormat(k)
                                if (getTrackSupport(i, j, k) == C.FORMAT_HANDLED) {
                                    val isVariantRequired: Boolean =
                                        variantInfo.id == trackFormat.id
                                                && ((mimeTypeAvailable && variantInfo.mimeType == trackFormat.sampleMimeType)
                                                || (headerTypeAvailable && variantInfo.codecs == trackFormat.codecs))
                                    if (isVariantRequired) {
                                        adapterLogger.info { "Selecting track: $trackFormat" }
                                        val overrides = trackGroup.indexOf(trackFormat)
                                        setTrackSelectionParameters(
                                            trackSelectionParameters.buildUpon()
                                                .addOverride(TrackSelectionOverride(trackGroup, overrides))
                                                .build()
                                        )

                                        variantSet = true
                                        currentPlayingTracks[trackType] =
                                            buildTrackVariantInfo(trackType, trackGroup.getFormat(overrides))
                                        break
                                    }
                                }
                            }
                            if (variantSet) {
                                break
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * Cues are rewritten when shouldOverrideCues says so and otherwise passed through unchanged.
     */
    internal fun onCues(cues: List<Cue>) {
        // Need to sanitise cues in case cue has invalid position
        adapterLogger.trace { "Active text type is of : ${activeTrackVariant(TrackVariantInfo.Type.TEXT).mimeType}" }
        if (shouldOverrideCues(cues)) {
            // Each rebuilt cue keeps every copied property except its line, which becomes
            // DIMEN_UNSET while the line type is kept, so the subtitle view falls back to its
            // default vertical placement.
            val sanitiserdCues = mutableListOf<Cue>()
            cues.forEach {
                sanitiserdCues.add(
                    Cue.Builder()
                        .setLine(Cue.DIMEN_UNSET, it.lineType)
                        .setSize(it.size)
                        .setBitmapHeight(it.bitmapHeight)
                        .setLineAnchor(it.lineAnchor)
                        .setMultiRowAlignment(it.multiRowAlignment)
                        .setTextSize(it.textSize, it.textSizeType)
                        .setPosition(it.position)
                        .setPositionAnchor(it.positionAnchor)
                        .setShearDegrees(it.shearDegrees)
                        .setTextAlignment(it.textAlignment)
                        .setVerticalType(it.verticalType)
                        .apply {
                            it.bitmap?.let {
                                setBitmap(it)
                            }
                            it.text?.let {
                                setText(it)
                            }
                        }.build()
                )
            }

            exoSubtitleView?.setCues(sanitiserdCues)
        } else {
            exoSubtitleView?.setCues(cues)
        }
    }

    /**
     * A custom bottom margin (0 or more) forces rewriting of every cue list. Otherwise only VTT
     * qualifies, and takeWhile(...).isNotEmpty() is true exactly when the first cue's line is
     * -1.0f. Lines [-1.0, 5.0] qualify; [5.0, -1.0] and an empty list do not.
     */
    private fun shouldOverrideCues(cues: List<Cue>): Boolean {
        // We need to override only for subtitle
        // also it seems to be limited for vtt (@mimeType == "text/vtt")
        val isMimeTypeVtt = activeTrackVariant(TrackVariantInfo.Type.TEXT).mimeType == "text/vtt"
        return if (subtitleBottomMarginPosition < 0) {
            if (isMimeTypeVtt)
                cues.takeWhile { it.line == -1.0f }.isNotEmpty()
            else false
        } else true
    }

    /**
     * Takes effect only if set before load's coroutine composes the ads media source.
     */
    fun attachAdViewProvider(adViewProvider: AdViewProvider) {
        adsViewProvider = adViewProvider
    }

    /**
     * A null tag URL throws before anything changes. Each call builds a new IMA adapter and stores
     * it in place of the previous one; preparePlayer uses it only if it is set before load's
     * coroutine runs.
     */
    override fun setAdsContext(
        adRequest: AdRequest,
        adEventListener: AdEventListener,
        preference: IMAAdUIVisibilityPreference?
    ) {
        if (adRequest.adTagUrl == null) {
            throw IllegalStateException("Ad request's tag URL cannot be null")
        }
        val imaAdapter = ExoPlayerIMAAdapter(this)

        imaAdapter.setAdsContext(
            adRequest,
            adEventListener,
            preference
        )
        exoPlayerIMAAdapter = imaAdapter
    }

    /**
     * Null parameters, or no ads context, change nothing.
     */
    override fun replaceAdTagParameters(adTagParameters: Map<String, String>?) {
        adTagParameters?.let { exoPlayerIMAAdapter?.replaceAdTagParameters(it) }
    }

    internal fun getLatestWindow(): Timeline.Window? = latestWindow

    internal fun setLatestWindow(latestWindow: Timeline.Window?) {
        this.latestWindow = latestWindow
    }

    internal fun setPlaybackPaused(playBackPaused: Boolean) {
        this.isPlaybackPaused = playBackPaused
    }

    /**
     * Reads the stats listener's current session, which is null when no session is active.
     */
    fun getPlaybackStats(): PlaybackStats? = this.exoAnalyticsListener.playbackStats

    internal fun isPlaybackPaused(): Boolean {
        return isPlaybackPaused
    }

    internal fun isAppInForeground(): Boolean {
        return isAppInForeground
    }

    internal fun setAppInForeground(appInForeground: Boolean) {
        isAppInForeground = appInForeground
    }

    internal fun setExoRenderingView(exoRenderingView: View?) {
        this.exoRenderingView = exoRenderingView
    }

    /**
     * Swaps in the call's parameters for one seek and restores the creation-time ones right after.
     * For example, if the preference maps to CLOSEST_SYNC while creation chose EXACT, one seek
     * lands on a sync point and EXACT stays in place. Equal parameters skip the swap.
     */
    private fun maybeSeekWithSeekPreference(contentPosition: Long, seekPreference: SeekPreference) {
        exoPlayer?.run {

            val tempSeekParam = seekPreference.toExoSeekParameters()
            if (preferredSeekParameters != tempSeekParam) {
                setSeekParameters(tempSeekParam)
                adapterLogger.trace { "Temporarily applying seek parameters: $tempSeekParam" }
                maybeSeek(contentPosition)
                setSeekParameters(preferredSeekParameters)
            } else {
                maybeSeek(contentPosition)
            }
        }
    }

    /**
     * A pending incremental flag takes priority over contentPosition, so an open seekForward or
     * seekBack request makes this call step by the increment instead. Non-seekable items are
     * ignored without an event; otherwise isSeekPending is raised and event 108 sent.
     */
    private fun maybeSeek(contentPosition: Long) {
        exoPlayer?.apply {
            if (isCurrentMediaItemSeekable) {
                isSeekPending = true
                if (isIncrementalSeekForward) {
                    isIncrementalSeekForward = false
                    seekForward()
                } else if (isIncrementalSeekBack) {
                    isIncrementalSeekBack = false
                    seekBack()
                } else {
                    seekTo(contentPosition)
                }
                listener.onEvent(108)
                adapterLogger.trace { "Seek requested" }
            }
        }

    }

    /**
     * Clamps steps at both ends. Example: with duration 60,000, position 55,000 and a forward
     * increment of 10,000, only 5,000 remain, so it seeks to 60,000. Backward from 3,000 with an
     * increment of 5,000 seeks to 0. A null increment clears the flag without seeking, and event
     * 108 is still sent.
     */
    private fun maybeIncrementalSeek() {
        exoPlayer?.apply {
            if (isCurrentMediaItemSeekable) {
                isSeekPending = true
                if (isIncrementalSeekForward) {
                    isIncrementalSeekForward = false

                    playbackProperties.preferredSeekForwardIncrementMs?.let {
                        if (duration - currentPosition > it.toLong())
                            seekForward()
                        else
                            seekTo(duration)

                    }
                } else if (isIncrementalSeekBack) {
                    isIncrementalSeekBack = false
                    playbackProperties.preferredSeekBackIncrementMs?.let {
                        if (currentPosition > it.toLong())
                            seekBack()
                        else
                            seekTo(0L)

                    }

                }
                listener.onEvent(108)
                adapterLogger.trace { "Incremental seek requested" }
            }
        }
    }

    internal fun getExoRenderingView(): View? = exoRenderingView

    /**
     * Mapping used by applyResizeMode; toPlayerResizeMode is its inverse and returns FIT for any
     * other value.
     */
    private fun toExoResizeMode(resizeMode: ResizeMode): Int {
        return when (resizeMode) {
            ResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

    private fun toPlayerResizeMode(resizeMode: Int): ResizeMode {
        return when (resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT -> ResizeMode.FIT
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> ResizeMode.ZOOM
            AspectRatioFrameLayout.RESIZE_MODE_FILL -> ResizeMode.FILL
            else -> ResizeMode.FIT
        }
    }

    private fun applyResizeMode(mode: ResizeMode) {
        aspectRatioFrameLayout?.apply {
            resizeMode = toExoResizeMode(mode)
        }
    }

    /**
     * Only logs; seek completion is reported as event 109 from handleExoPlaybackStateChanged.
     */
    internal fun handleSeekProcessed() {
        adapterLogger.trace { "Seek processed" }
    }

    /**
     * This and the playlist methods below delegate to the playlist adapter unchanged.
     */
    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerMediaPlaylistAdapter.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerMediaPlaylistAdapter.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        exoPlayerMediaPlaylistAdapter.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        exoPlayerMediaPlaylistAdapter.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? {
        return exoPlayerMediaPlaylistAdapter.getAllMediaPlaylistItems()
    }

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        exoPlayerMediaPlaylistAdapter.getAllMediaPlaylistItemsAsync(callback)
    }

    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? {
        return exoPlayerMediaPlaylistAdapter.getCurrentMediaPlaylistItem()
    }

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        exoPlayerMediaPlaylistAdapter.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndex(): Int {
        return exoPlayerMediaPlaylistAdapter.getCurrentMediaPlaylistItemIndex()
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        exoPlayerMediaPlaylistAdapter.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? {
        return exoPlayerMediaPlaylistAdapter.getMediaPlaylistItemAt(index)
    }

    override fun getMediaPlaylistItemAtAsync(
        index: Int,
        callback: Callback<MediaPlaylistItem, Error>
    ) {
        exoPlayerMediaPlaylistAdapter.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCount(): Int {
        return exoPlayerMediaPlaylistAdapter.getMediaPlaylistItemCount()
    }

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        exoPlayerMediaPlaylistAdapter.getMediaPlaylistItemCountAsync(callback)
    }

    override fun getNextMediaPlaylistItemIndex(): Int {
        return exoPlayerMediaPlaylistAdapter.getNextMediaPlaylistItemIndex()
    }

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        exoPlayerMediaPlaylistAdapter.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override fun getPreviousMediaPlaylistItemIndex(): Int {
        return exoPlayerMediaPlaylistAdapter.getPreviousMediaPlaylistItemIndex()
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        exoPlayerMediaPlaylistAdapter.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override fun hasNextMediaPlaylistItem(): Boolean {
        return exoPlayerMediaPlaylistAdapter.hasNextMediaPlaylistItem()
    }

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        exoPlayerMediaPlaylistAdapter.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItem(): Boolean {
        return exoPlayerMediaPlaylistAdapter.hasPreviousMediaPlaylistItem()
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        exoPlayerMediaPlaylistAdapter.hasPreviousMediaPlaylistItemAsync(callback)
    }

    override fun moveMediaPlaylistItem(from: Int, to: Int) {
        exoPlayerMediaPlaylistAdapter.moveMediaPlaylistItem(from, to)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        exoPlayerMediaPlaylistAdapter.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        exoPlayerMediaPlaylistAdapter.removeMediaPlaylistItems(fromIndex, toIndex)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerMediaPlaylistAdapter.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    override fun clearMediaPlaylist() {
        exoPlayerMediaPlaylistAdapter.clearMediaPlaylist()
    }

    /**
     * Seeks across playlist items through the playlist adapter, unlike seek(), which acts within
     * the current item.
     */
    override fun seekTo(playlistItemIndex: Int, contentPositionMs: Long) {
        exoPlayerMediaPlaylistAdapter.seekTo(playlistItemIndex, contentPositionMs)
    }

    override fun seekToNextMediaPlaylistItem() {
        exoPlayerMediaPlaylistAdapter.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        exoPlayerMediaPlaylistAdapter.seekToPreviousMediaPlaylistItem()
    }

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerMediaPlaylistAdapter.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun setRepeatMode(repeatMode: Boolean, repeatAllMode: Boolean) {
        exoPlayerMediaPlaylistAdapter.setRepeatMode(repeatMode, repeatAllMode)
    }

    override fun setShuffleMode(
        shuffleModeEnabled: Boolean,
        newToOldShuffledIndices: IntArray?,
        shuffleRandomSeed: Long?
    ) {
        exoPlayerMediaPlaylistAdapter.setShuffleMode(
            shuffleModeEnabled,
            newToOldShuffledIndices,
            shuffleRandomSeed
        )
    }

    /*
     * ---------------------------------------------------------------
     *     Buffering Timeout Related
     * ---------------------------------------------------------------
     */
    private var bufferTimeoutWatch: CountDownTimer? = null

    /**
     * Starts a one-shot timer that only logs when buffering lasts beyond bufferTimeoutMs; the tick
     * interval equals the total, so onTick has no work. Each BUFFERING state stores a new timer in
     * place of the previous reference.
     */
    private fun startWatchingBufferTimeout(bufferTimeoutMs: Long) {
        bufferTimeoutWatch = object : CountDownTimer(bufferTimeoutMs, bufferTimeoutMs) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                adapterLogger.error { "Buffering did not end within $bufferTimeoutMs ms" }
            }
        }.start()
    }

    /**
     * Cancels only when a timeout is configured, the same condition under which a timer was
     * started.
     */
    private fun stopWatchingBufferTimeout() {
        this.playbackProperties.preferredBufferTimeoutMs?.let {
            adapterLogger.trace { "Buffer timeout watch cancelled" }
            bufferTimeoutWatch?.cancel()
        }
    }

    /*
    * ---------------------------------------------------------------
    *    Playback Progress Notifier related
    * ---------------------------------------------------------------
    *    */

    private class ProgressNotifier(
        handler: Handler,
        player: ExoPlayerAdapter,
        val updateIntervalMs: Long
    ) : Runnable {

        /**
         * Weak references, so the runnable waiting in the main looper's queue does not by itself
         * keep the adapter reachable.
         */
        private val handlerRef: WeakReference<Handler?> = WeakReference<Handler?>(handler)
        private val playerRef: WeakReference<ExoPlayerAdapter?> = WeakReference<ExoPlayerAdapter?>(player)

        /**
         * Each tick runs position first (which may end recovery), then playback type (which may
         * apply a deferred seek), then stream statistics. It then queues itself again, so ticks
         * continue until stopPlaybackProgressNotifier removes it.
         */
        override fun run() {
            playerRef.get()?.notifyCurrentPlaybackProgress()
            playerRef.get()?.notifyCurrentPlaybackType()
            playerRef.get()?.notifyCurrentStreamInformation()

            handlerRef.get()?.postDelayed(this, this.updateIntervalMs)
        }
    }

    /**
     * Sends auxiliary event 111 on every tick either way. During an ad it only logs the ad type.
     * During content it first applies a seek deferred during an ad, or else any pending
     * incremental seek.
     */
    private fun notifyCurrentPlaybackType() {
        exoPlayer?.let {
            if (it.isPlayingAd) {
                adapterLogger.trace { "Playing ad" }
                logAdTypeInfo()
                listener.onAuxiliaryEvent(111)
            } else {
                if (deferredSeekPositionMs > 0L) {
                    val contentPositionMs = deferredSeekPositionMs
                    deferredSeekPositionMs = 0L
                    maybeSeek(contentPositionMs)
                } else if (isIncrementalSeekForward || isIncrementalSeekBack) {
                    maybeIncrementalSeek()
                }
                adapterLogger.trace { "Playing content" }
                listener.onAuxiliaryEvent(111)
            }
        }
    }

    /**
     * Classifies the current ad by its group's time: 0 is pre-roll, TIME_END_OF_SOURCE is
     * post-roll, and anything else is mid-roll. Skipped when the duration is unknown.
     */
    private fun logAdTypeInfo() {
        exoPlayer?.apply {
            if (duration != C.TIME_UNSET) {
                val adGroupIndex = currentAdGroupIndex
                val adGroupTimeUs =
                    currentTimeline.getPeriod(currentPeriodIndex, Timeline.Period())
                        .getAdGroupTimeUs(adGroupIndex)
                val adType = when (adGroupTimeUs) {
                    0L -> "PRE-ROLL"
                    C.TIME_END_OF_SOURCE -> "POST-ROLL"
                    else -> "MID-ROLL"
                }

                val adIndexInAdGroup = currentAdIndexInAdGroup
                val duration = duration
                adapterLogger.trace {
                    "Playing $adType ad $adIndexInAdGroup of ad group $adGroupIndex, duration: $duration ms"
                }
            }
        }
    }

    /**
     * Removing before posting keeps a single chain, so repeated starts do not double the
     * one-second rate.
     */
    @Synchronized
    private fun startPlaybackProgressNotifier() {
        stopPlaybackProgressNotifier()
        exoUIHandler.post(playbackProgressNotifier)
    }

    @Synchronized
    private fun stopPlaybackProgressNotifier() {
        exoUIHandler.removeCallbacks(playbackProgressNotifier)
    }

    /**
     * Pairs of bitrate and the milliseconds it was held, appended by handleVideoBitrateChanged and
     * handlePlaybackStatsReady for the weighted average.
     */
    private var bitrateSwitches = mutableListOf<Pair<Long, Long>>()

    /**
     * Each tick refreshes only the dropped-frame count on the stored information and sends it as
     * event 206.
     */
    private fun notifyCurrentStreamInformation() {
        val initialStreamInfo = this.streamInformation
        val streamInfo = initialStreamInfo.copy(
            droppedDecodedFrameCount = exoAnalyticsListener.combinedPlaybackStats.totalDroppedFrames.toInt(),
        )
        this.streamInformation = streamInfo
        listener.onAuxiliaryEvent(206, streamInfo)
    }

    /**
     * Closes the still-open bitrate interval with the current estimate, then weights each bitrate
     * by its held time over total play time: (2,000,000, 30,000) and (4,000,000, 90,000) over
     * 120,000 ms give 3,500,000. Stall rate is rebuffers per play hour (3 in 5,400,000 ms gives
     * 2.0), and stall wait ratio is rebuffer time over play time. Both stay 0 without rebuffers.
     */
    internal fun handlePlaybackStatsReady(playbackStats: PlaybackStats) {
        val totalPlaybackTimeMs = playbackStats.totalPlayTimeMs.toDouble()
        val totalPlaybackTimeHr = totalPlaybackTimeMs / (1000 * 3600)
        currentBitrate = bandwidthMeter.bitrateEstimate
        val timestampMs = SystemClock.elapsedRealtime()
        val interval = timestampMs - currentBitrateStartTimestampMs
        val currentSession = Pair(currentBitrate, interval)
        bitrateSwitches.add(currentSession)
        var averageVideoBitrate = 0.0

        bitrateSwitches.forEach {
            val weight = it.second.toDouble() / totalPlaybackTimeMs
            averageVideoBitrate += (it.first.toDouble() * weight)
        }
        var totalRebufferCount = 0.0
        var totalRebufferTimeMsAvg = 0.0

        playbackStats.also {
            val rebufferCount = it.totalRebufferCount
            if (rebufferCount > 0) {
                totalRebufferTimeMsAvg = it.totalRebufferTimeMs / totalPlaybackTimeMs
                totalRebufferCount = rebufferCount / totalPlaybackTimeHr
            }
        }
        streamInformation.apply {
            val modifiedStream = this.copy(
                startupTimeMs = sessionStartupMs,
                timeWeightedIndicatedBitRate = averageVideoBitrate,
                stallRate = totalRebufferCount,
                stallWaitRatio = totalRebufferTimeMsAvg,
                droppedDecodedFrameCount = exoAnalyticsListener.combinedPlaybackStats.totalDroppedFrames.toInt(),
                videoFrameProcessingOffsetAverage = this@ExoPlayerAdapter.exoPlayer?.let { player ->
                    player.getVideoFrameProcessingOffsetAverage()
                } ?: -1L,
                droppedToKeyframeCount = this@ExoPlayerAdapter.exoPlayer?.let { exoPlayer ->
                    exoPlayer.getDroppedToKeyframeCount()
                } ?: C.INDEX_UNSET,
            )
            listener.onAuxiliaryEvent(206, modifiedStream)
            this@ExoPlayerAdapter.streamInformation = modifiedStream
        }
    }

    /**
     * READY sends 102, then 109 if a seek was pending, then tries notifyRendererStarted. BUFFERING
     * sends 106 and may start the timeout watch. ENDED sends 105, and IDLE sends 101 unless
     * recovery is running. Every state except BUFFERING then also sends 107 and cancels the watch.
     */
    internal fun handleExoPlaybackStateChanged(playbackState: Int) {
        adapterLogger.trace { "ExoPlayer playback state changed: $playbackState" }
        when (playbackState) {
            Player.STATE_READY -> {
                listener.onEvent(102)
                if (isSeekPending) {
                    isSeekPending = false
                    listener.onEvent(109)
                }
                notifyRendererStarted()
            }

            Player.STATE_BUFFERING -> {
                listener.onEvent(106)
                playbackProperties.preferredBufferTimeoutMs?.let {
                    startWatchingBufferTimeout(it.toLong())
                }
            }

            Player.STATE_ENDED -> { listener.onEvent(105) }
            Player.STATE_IDLE -> {
                if (!isPlayerInErrorRecoveryFlow) {
                    listener.onEvent(101)
                }else {
                    adapterLogger.trace { "Player is idle during playback recovery" }
                }
            }
        }
        if (Player.STATE_BUFFERING != playbackState) {
            listener.onEvent(107)
            stopWatchingBufferTimeout()
        }

    }

    /**
     * A recoverable error starts recovery while fewer retries than
     * preferredMaxPlaybackRecoveryRetryCount have been used. With a limit of 3, the first three
     * recoverable errors are retried and the fourth is reported. This overload also tells the
     * converter whether the scheme is Widevine.
     */
    internal fun handleExoPlayerError(exception: PlaybackException) {

        val e = exception.toError(appContext, drmScheme == DRMScheme.WIDEVINE)
        if (exception.isRecoverable(e) && currentErrorCount < playbackProperties.preferredMaxPlaybackRecoveryRetryCount) {
            currentErrorCount++
            playbackRecoveryStarted(e)
        } else {
            maybeThrowError(e)
        }
    }

    /**
     * Same retry policy for ExoPlaybackException, converted without the scheme flag.
     */
    internal fun handleExoPlayerError(exception: ExoPlaybackException) {

        val e = exception.toError(appContext)

        if (exception.isRecoverable(e) && currentErrorCount < playbackProperties.preferredMaxPlaybackRecoveryRetryCount) {
            currentErrorCount++
            playbackRecoveryStarted(e)
        } else {
            maybeThrowError(e)
        }
    }

    /**
     * Ends a running recovery first, so the listener sees the recovery end before the error.
     */
    private fun maybeThrowError(e: Error) {
        if (isPlayerInErrorRecoveryFlow) {
            playbackRecoveryEnded()
        }
        listener.onError(e)
    }

    /**
     * Recovery counts as ended once the position moves: a stored 42,000 and a current 42,000 keep
     * it running, while a current 43,000 ends it.
     */
    private fun checkPlaybackRecovery(currentContentPositionMs: Long) {
        if (isPlayerInErrorRecoveryFlow) {
            if (this.contentPosition != currentContentPositionMs) {
                playbackRecoveryEnded()
            }
        }
    }

    private fun playbackRecoveryEnded() {
        adapterLogger.trace { "Playback recovery ended" }
        isPlayerInErrorRecoveryFlow = false
        listener.onPlaybackRecoveryFlowEnded()
    }

    /**
     * Needs a player. It marks recovery, informs the listener, re-sets the stored source for live
     * content, requests the seek and prepares again. The seek is launched on the main scope, so
     * when this runs on the main thread the seek executes after prepare() has been issued.
     */
    private fun playbackRecoveryStarted(e: Error) {
        exoPlayer?.apply {
            adapterLogger.trace { "Playback recovery started" }
            isPlayerInErrorRecoveryFlow = true
            listener.onPlaybackRecoveryFlowStarted(e)
            if (isLive) {
                mediaSource?.let {
                    setMediaSource(it)
                }
            }
            maybeSeekAfterPlaybackRecovered()
            prepare()
        }
    }

    /**
     * Live content goes back to the live edge; anything else goes back to the last position seen
     * by the progress tick.
     */
    private fun maybeSeekAfterPlaybackRecovered() {
        if (isLive)
            seekToLiveEdge()
        else
            seek(contentPosition)
    }

}
