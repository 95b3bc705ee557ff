/*
 * Video player that implements Player by forwarding most calls to a PlayerAdapter and by listening
 * to that adapter as its PlayerAdapter.Listener. User calls such as load, play, pause and seek,
 * and adapter callbacks such as onEvent and onError, become PlayerEvent objects handed to send.
 * send runs the state machine on the player looper under a mutex and tells listeners of each new
 * playback, buffering and seeking state. Auxiliary and ad events are launched on a main-thread
 * scope and passed on to auxiliaryEvent and dispatchAdEvent. Listeners are held as weak references
 * and iterated over snapshots, and load, play and seek first run the device security check.
 */
package com.ixletor.vstb7.player.internal

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error as VSTBError
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.internal.exo.util.maxSupportedSecuredDecoders
import com.ixletor.vstb7.player.internal.preview.ThumbnailPreview
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.preview.ThumbnailPreviewConfig
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.security.checkSecurityPolicies
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.util.State
import com.ixletor.vstb7.util.StateMachine
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The video player: the Player facade over the adapter built by [PlayerAdapterProvider], driven by
 * the same playback/buffering/seeking state machine as [CoreAudioPlayer]. Adapter events (101-111,
 * auxiliary 201-212, ads 401-405) become state-machine events and listener callbacks.
 */
class CorePlayer(
    playerLooper: Looper?,
    mediaURL: String,
    mediaType: MediaType,
    drmLicenseURL: String?,
    drmScheme: DRMScheme,
    drmId: String,
    internal val mediaPlaylistItems: List<MediaPlaylistItem>?,
    applicationContext: Context,
    logger: Logger,
    userAgent: String?,
    override val playbackProperties: PlaybackProperties,
    private val thumbnailPreviewEndpointUrl: String?,
    private val maxConcurrentThumbnailDownloads: Int?,
    private val thumbnailPreviewConfig: ThumbnailPreviewConfig?,
    private val allowPlaybackOnInsecureDevice: Boolean,
    private val additionalSecurityPolicy: List<Int>,
    internal val repeatPlaybackOnStreamEnd: Boolean,
    networkStack: NetworkStack,
    mediaMetadata: MediaMetadata?,
    preferredAudioMimeTypes: Array<String>?,
    preferredVideoMimeTypes: Array<String>?,
    seekPreference: SeekPreference?,
    renderingView: View?,
    renderingSurface: Surface?,
    customHeaders: Map<String, String>?,
    decoderConfiguration: DecoderConfiguration
) : Player,
    PlayerAdapter.Listener {

    /**
     * Fixed at construction from mediaURL; it is also the URL handed to the DRM delegate in
     * onKeyResponseRequired.
     */
    override val contentURL: String = mediaURL

    /**
     * Prefers the application context of the given context and falls back to the given one when
     * that is null; audio focus, security checks and thumbnail previews use this context.
     */
    internal val appContext: Context = applicationContext.applicationContext ?: applicationContext

    internal val playerLogger: Logger = logger

    override var drmDelegate: DRMDelegate? = null

    /**
     * The setter forwards each new value to the adapter, while the getter returns the stored
     * value.
     */
    override var subtitleBottomMarginPosition: Int = 0
        set(value) {
            field = value
            playerAdapter.setSubtitleBottomMarginPosition(value)
        }

    /**
     * Weak references: a listener that nothing else holds can be collected and then stops
     * receiving callbacks. The same list is given to the state machine's PlayerContext.
     */
    private val listeners: MutableList<WeakReference<Player.Listener>> = mutableListOf()
    private val auxiliaryListeners: MutableList<WeakReference<Player.AuxiliaryListener>> =
        mutableListOf()
    private val adEventListeners: MutableList<WeakReference<AdEventListener>> = mutableListOf()

    /**
     * Main-thread scope for progress, auxiliary and ad dispatch; SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    private val corePlayerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // State-machine actions call the adapter, whose engine must be used on its application
    // looper: the given player looper, else the main looper.
    private val transitionScope =
        CoroutineScope(SupervisorJob() + Handler(playerLooper ?: Looper.getMainLooper()).asCoroutineDispatcher())

    /**
     * Guards the read, transition and write of currentState in send.
     */
    private val mutex = Mutex()

    /**
     * Created for every player; send(StreamTimelineEvent, ...) reports timeline transitions to it
     * before listeners hear of them.
     */
    internal val playbackSessionStats: PlaybackSessionStats? = PlaybackSessionStats()

    /**
     * Set in init only when playbackProperties.monitorVFPO is true and null otherwise, in which
     * case event 102 skips variant ordering.
     */
    internal var videoFrameProcessingOffsetMonitor: VideoFrameProcessingOffsetMonitor? = null

    private var thumbnailPreview: ThumbnailPreview? = null

    /**
     * Cue point times as Long values, built by setCuePoints from whatever list it is given.
     */
    private var cuePoints: List<Long> = emptyList()

    /**
     * Takes this player; load requests audio focus through it and event 110 abandons it.
     */
    private val audioInterruptHandler = AudioInterruptHandler(appContext, this)

    // The adapter calls back into this player while it is built, so it is created before the
    // state machine that reads it.
    override val playerAdapter: PlayerAdapter = PlayerAdapterProvider(
        playerLooper,
        this,
        mediaType,
        drmLicenseURL,
        drmScheme,
        drmId,
        userAgent,
        networkStack,
        mediaMetadata,
        preferredAudioMimeTypes,
        preferredVideoMimeTypes,
        seekPreference,
        renderingView,
        renderingSurface,
        customHeaders,
        decoderConfiguration
    ).invoke()

    /**
     * PlayerContext gives the state machine the adapter, the listener list and the logger.
     */
    private val stateMachine: StateMachine<PlayerContext, PlayerState, PlayerEvent> =
        playerStateMachine(PlayerContext(playerAdapter, listeners, logger))

    // -9223372036854775807 marks an unset time
    override var currentTimeInWindowMs: Long = -9223372036854775807L

    /**
     * Set from value3 of event 104.
     */
    override var currentEpochTimeMs: Long = -9223372036854775807L

    override var currentWindowDurationMs: Long = -9223372036854775807L

    /**
     * Set on each event 104. Live streams get the window duration minus the position, e.g. 60000 -
     * 45000 = 15000 ms from the live edge; non-live streams get 0.
     */
    override var currentOffsetFromLiveEdgeMs: Long = -9223372036854775807L

    /**
     * Assigned first in init, then only inside send while the mutex is held; the state getters
     * read it without the lock.
     */
    private var currentState: State<*>

    init {
        synchronized(this) {
            // The first transition starts from State.STATE_EMPTY, so the state getters have a
            // state before any event arrives.
            currentState = stateMachine.transition(State.STATE_EMPTY, "")
        }
        playerLogger.trace { "currentState = $currentState" }
        if (playbackProperties.monitorVFPO) {
            videoFrameProcessingOffsetMonitor = VideoFrameProcessingOffsetMonitor(this)
        }
    }

    /**
     * Watches the video frame processing offset (VFPO) reported with the stream information and,
     * once it falls to the configured range, caps the video bitrate at the second-highest
     * variant (once per player).
     */
    class VideoFrameProcessingOffsetMonitor(private val player: Player) {
        /**
         * Set once the cap is applied, so the cap happens at most once per monitor.
         */
        private var variantCapped: Boolean = false
        private var videoVariants: List<TrackVariantInfo>? = null

        /**
         * Needs videoVariants from orderAvailableVideoVariants, at least two variants, and a
         * reported VFPO other than -1. It then sets the thresholds from the first variant's
         * bitrate to the second-to-last variant's bitrate: for sorted variants [a, b, c, d], the
         * range is a to c.
         */
        fun adaptMaxBitRateOnLowVideoFrameProcessingOffset(streamInfo: StreamInformation) {
            val vfpo = streamInfo.videoFrameProcessingOffsetAverage
            defaultCorePlayerLogger.trace(VfpoValueMessage(vfpo))
            val variants = videoVariants ?: return
            // With a single variant, lastIndex - 1 would be -1 and the index lookup would throw;
            // the size check keeps that from happening.
            if (variants.size < 2 || vfpo == -1L) {
                return
            }
            // Only the upper end of vfpoMonitoringRange is compared. For example, with
            // endInclusive 5, an average of 3 triggers the cap and an average of 7 does not.
            if (!variantCapped && vfpo <= player.playbackProperties.vfpoMonitoringRange.endInclusive) {
                player.playerAdapter.setPreferredBitrateThresholds(
                    variants.first().bitRate, variants[variants.lastIndex - 1].bitRate
                )
                variantCapped = true
            }
        }

        /**
         * Called on event 102 before PlaybackReady is sent. It takes a snapshot of the adapter's
         * video variants, sorted by VideoVariantBitRateComparator, so later changes to the
         * variants are not seen.
         */
        fun orderAvailableVideoVariants() {
            videoVariants = player.availableTrackVariants(TrackVariantInfo.Type.VIDEO)
                .sortedWith(VideoVariantBitRateComparator())
        }
    }

    /**
     * State info passed to player listeners
     */
    data class PlayerStateInfo(
        val playbackState: PlaybackState,
        val bufferingState: BufferingState,
        val seekingState: SeekingState,
    ) {
        companion object {
            /**
             * The PLAYBACK, BUFFERING and SEEKING regions must all be present in valueMap, or
             * requireNotNull throws IllegalArgumentException; the first active value of each
             * region is taken.
             */
            fun from(state: State<*>): PlayerStateInfo {
                val playbackState =
                    requireNotNull(state.valueMap[PlayerState.PLAYBACK]) as State<*>
                val bufferingState =
                    requireNotNull(state.valueMap[PlayerState.BUFFERING]) as State<*>
                val seekingState =
                    requireNotNull(state.valueMap[PlayerState.SEEKING]) as State<*>

                return PlayerStateInfo(
                    playbackState.activeValues()[0] as PlaybackState,
                    bufferingState.activeValues()[0] as BufferingState,
                    seekingState.activeValues()[0] as SeekingState
                )
            }
        }
    }

    /**
     * Runs on the caller's thread: playback session stats are updated first, then every live
     * listener receives the event with the suggested action.
     */
    override fun send(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?
    ) {
        playbackSessionStats?.onStreamTimelineTransition(streamTimelineEvent, metadata)
        forEachPlayerListener { it.onEventReceived(streamTimelineEvent, suggestedAction, metadata) }
    }

    override fun onEvent(
        eventType: Int,
        value1: Long,
        value2: Long,
        value3: Long,
        sArg1: String,
        sArg2: String
    ) {
        playerLogger.trace(EventTypeMessage(eventType))
        // Codes not listed here are only logged.
        when (eventType) {
            101 -> send(PlayerEvent.PlaybackEvent.PlaybackIdle)

            102 -> {
                videoFrameProcessingOffsetMonitor?.orderAvailableVideoVariants()
                send(PlayerEvent.PlaybackEvent.PlaybackReady)
            }

            103 -> {
                playerLogger.trace(FirstFrameMessage)
                send(PlayerEvent.PlaybackEvent.PlaybackRenderStart)
            }

            104 -> {
                // The progress event goes through the state machine and, separately, reaches
                // listeners on the main thread via ProgressDispatcher.
                send(PlayerEvent.PlaybackEvent.PlaybackProgress(value1, value2))
                currentTimeInWindowMs = value1
                currentWindowDurationMs = value2
                currentEpochTimeMs = value3
                currentOffsetFromLiveEdgeMs = if (isLive) {
                    currentWindowDurationMs - currentTimeInWindowMs
                } else {
                    0
                }
                // Called on every progress event; it builds the preview at most once.
                maybeCreateThumbnailPreview(value1, value2)
                corePlayerScope.launch {
                    forEachPlayerListener(ProgressDispatcher(value1, value2))
                }
            }

            105 -> send(PlayerEvent.PlaybackEvent.PlaybackEnded)

            106 -> send(PlayerEvent.PlaybackEvent.PlaybackBufferingStart)

            107 -> send(PlayerEvent.PlaybackEvent.PlaybackBufferingEnd)

            108 -> send(PlayerEvent.PlaybackEvent.PlaybackSeekStart)

            109 -> send(PlayerEvent.PlaybackEvent.PlaybackSeekEnd)

            110 -> {
                // Focus is given up before PlayerDisposed is sent, and only if it was requested.
                if (audioInterruptHandler.audioFocusRequested) {
                    audioInterruptHandler.abandonAudioFocus()
                }
                send(PlayerEvent.PlaybackEvent.PlayerDisposed)
            }
        }
    }

    /**
     * Handled on the main thread rather than on the calling thread.
     */
    override fun onAuxiliaryEvent(eventType: Int, data: Any?) {
        corePlayerScope.launch {
            auxiliaryEvent(eventType, this@CorePlayer, data)
        }
    }

    override fun onAdEvent(eventType: Int, data: Any?) {
        corePlayerScope.launch {
            dispatchAdEvent(eventType, data)
        }
    }

    /**
     * Errors go through the state machine rather than straight to listeners.
     */
    override fun onError(error: VSTBError) {
        send(PlayerEvent.PlaybackEvent.PlaybackError(error))
    }

    /**
     * These four callbacks reach listeners directly on the calling thread, without a state
     * transition.
     */
    override fun onRawPlayerReady() {
        forEachPlayerListener(RawPlayerReadyDispatcher)
    }

    override fun onPlaybackRecoveryFlowStarted(recoveryContext: VSTBError) {
        forEachPlayerListener(RecoveryFlowStartedDispatcher(recoveryContext))
    }

    override fun onPlaybackRecoveryFlowEnded() {
        forEachPlayerListener(RecoveryFlowEndedDispatcher)
    }

    override fun onPlayerViewAvailable(playerView: FrameLayout) {
        forEachPlayerListener(PlayerViewDispatcher(playerView))
    }

    /**
     * check DRM delegate and pass the values back
     */
    override fun onKeyResponseRequired(
        assetURL: String,
        request: DRMKeyRequest,
        callback: Callback<ByteArray, VSTBError>
    ) {
        // Read once into a local, so a delegate set or cleared during the call does not change
        // which one answers.
        val delegate = drmDelegate
        if (delegate != null) {
            delegate.onKeyResponseRequired(contentURL, request) { keyResponse, error ->
                if (error != null) {
                    playerLogger.error(KeyResponseErrorMessage(error))
                    // On error the callback still completes, with an empty array and the error.
                    callback.complete(byteArrayOf(), error)
                } else {
                    // A null key response becomes an empty array with no error.
                    callback.complete(keyResponse ?: byteArrayOf(), null)
                }
            }
        } else {
            // Without a delegate, the request is answered at once with an empty array and no
            // error.
            callback.complete(byteArrayOf(), null)
        }
    }

    /**
     * Returns null when insecure devices are allowed or all security policies pass; otherwise it
     * returns an error whose message carries the failure value.
     */
    private fun checkForJailbreak(): VSTBError? {
        if (allowPlaybackOnInsecureDevice) {
            return null
        }
        return when (val result = appContext.checkSecurityPolicies(additionalSecurityPolicy)) {
            is com.ixletor.vstb7.async.Result.Success<*, *> -> null
            is com.ixletor.vstb7.async.Result.Failure<*, *> ->
                VSTBError.create(
                    4194833,
                    "Aborting Playback, Jailbreak device detected. Reason: " + result.value
                )
        }
    }

    /**
     * Builds the thumbnail preview once, on the first progress event with a positive duration, and
     * only when an endpoint URL was given; optional counts and config values are applied only when
     * present.
     */
    private fun maybeCreateThumbnailPreview(positionMs: Long, durationMs: Long) {
        val endpoint = thumbnailPreviewEndpointUrl ?: return
        if (thumbnailPreview != null || durationMs <= 0) {
            return
        }
        val builder = ThumbnailPreview.Builder(endpoint).playerInitialPositionMs(positionMs)
        maxConcurrentThumbnailDownloads?.let { builder.maxConcurrentThumbnailDownloads(it) }
        thumbnailPreviewConfig?.let { config ->
            builder.noOfColumns(config.noOfColumns)
                .noOfRows(config.noOfRows)
                .thumbnailHeight(config.thumbnailHeight)
                .thumbnailWidth(config.thumbnailWidth)
                .keyframeDuration(config.keyframeDurationMs)
            config.isPrefetchRequired?.let { builder.prefetchRequired(it) }
            config.shouldDeleteFromDiskOnExit?.let { builder.shouldDeleteFromDiskOnExit(it) }
        }
        thumbnailPreview = builder.build(appContext, durationMs)
    }

    /**
     * Does nothing until a preview exists; null bitmaps never reach the handler.
     */
    override fun getThumbnail(timeMs: Long, thumbnailHandler: (Bitmap) -> Unit) {
        thumbnailPreview?.getThumbnail(timeMs) { bitmap -> bitmap?.let(thumbnailHandler) }
    }

    internal fun setCuePoints(cuePoints: List<Any>) {
        // Non-numbers are dropped and fractions are truncated: [1500.7, "x", 3000] gives [1500,
        // 3000].
        this.cuePoints = cuePoints.filterIsInstance<Number>().map { it.toLong() }
    }

    internal fun getCuePoints(): List<Long> = cuePoints

    override fun abort(error: VSTBError) {
        send(PlayerEvent.UserEvent.Abort(error))
    }

    override fun addListener(listener: Player.Listener) {
        // There is no duplicate check: a listener added twice hears each event twice, and
        // removeListener drops both entries.
        listeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: Player.Listener) {
        try {
            // Removes every entry for this listener and every cleared reference; if a
            // ConcurrentModificationException occurs, it is logged and the call returns.
            listeners.removeAll(listeners.filter { it.get() == null || it.get() == listener })
        } catch (ex: ConcurrentModificationException) {
            playerLogger.trace { "Failed to remove listener: $ex" }
        }
    }

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        auxiliaryListeners.add(WeakReference(listener))
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        try {
            auxiliaryListeners.removeAll(auxiliaryListeners.filter { it.get() == null || it.get() == listener })
        } catch (ex: ConcurrentModificationException) {
            playerLogger.trace { "Failed to remove auxiliary listener: $ex" }
        }
    }

    /**
     * Views, flags and the raw player are read live from the adapter on each access.
     */
    override val playerView: FrameLayout?
        get() = playerAdapter.playerView

    override val subtitleView: FrameLayout?
        get() = playerAdapter.subtitleView

    override val isLive: Boolean
        get() = playerAdapter.isLive

    override val isPlayingAd: Boolean
        get() = playerAdapter.isPlayingAd

    override val rawPlayer: Any?
        get() = playerAdapter.rawPlayer

    override val captionSettingsSelector: CaptionSettingsSelector
        get() = playerAdapter.captionSettingSelector

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = playerAdapter.mediaSessionToken

    override var resizeMode: ResizeMode
        get() = playerAdapter.resizeMode
        set(value) {
            playerAdapter.setResizeMode(value)
        }

    override var preferredAudioMimeTypes: Array<String>?
        get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.AUDIO)
        set(value) {
            value?.let { playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.AUDIO, it) }
        }

    override var preferredVideoMimeTypes: Array<String>?
        get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.VIDEO)
        set(value) {
            value?.let { playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.VIDEO, it) }
        }

    /**
     * Muted means a volume of exactly 0; unmuting sets the volume to 1, not to the value it had
     * before muting.
     */
    override var audioVolumeMuted: Boolean
        get() = playerAdapter.audioVolume == 0F
        set(value) {
            playerAdapter.audioVolume = if (value) 0f else 1f
        }

    override var audioVolume: Float
        get() = playerAdapter.audioVolume
        set(value) {
            // Zero goes through audioVolumeMuted, which sets the adapter volume to 0.
            if (value == 0f) {
                audioVolumeMuted = true
            } else {
                playerAdapter.audioVolume = value
            }
        }

    override var playbackRateFactor: Float
        get() = playerAdapter.playbackRate
        set(rateFactor) {
            playerAdapter.setPlaybackRate(rateFactor)
        }

    /**
     * The state getters read currentState without the mutex, so right after a call such as play
     * they can still show the state from before that event is processed.
     */
    override val bufferingState: BufferingState
        get() = PlayerStateInfo.from(currentState).bufferingState

    override val playbackState: PlaybackState
        get() = PlayerStateInfo.from(currentState).playbackState

    override val seekingState: SeekingState
        get() = PlayerStateInfo.from(currentState).seekingState

    override fun load() {
        // A failed security check goes only to listeners as an error: no event is sent and audio
        // focus is not requested.
        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener(ErrorDispatcher(error))
        } else {
            if (!audioInterruptHandler.audioFocusRequested) {
                audioInterruptHandler.requestAudioFocus()
            }
            send(PlayerEvent.UserEvent.Load)
        }
    }

    override fun play() {
        // Same security check as load, but without an audio focus request.
        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener(ErrorDispatcher(error))
        } else send(PlayerEvent.UserEvent.Play)
    }

    override fun pause() {
        send(PlayerEvent.UserEvent.Pause)
    }

    override fun stop() {
        send(PlayerEvent.UserEvent.Stop)
    }

    override fun seek(position: Long, preference: SeekPreference?) {
        // seek is checked too; seekBack, seekForward and seekToLiveEdge are sent without a check.
        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener(ErrorDispatcher(error))
        } else send(PlayerEvent.UserEvent.Seek(position, preference))
    }

    override fun seekBack() {
        send(PlayerEvent.UserEvent.SeekBack)
    }

    override fun seekForward() {
        send(PlayerEvent.UserEvent.SeekForward)
    }

    override fun seekToLiveEdge() {
        send(PlayerEvent.UserEvent.SeekToLiveEdge)
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        playerAdapter.updateMediaMetadata(mediaMetadata)
    }

    /**
     * Answered by a device query for the mime type and tunnelling mode, not by the adapter.
     */
    override fun getMaxSupportedSecuredDecoderInstances(
        mimeType: String,
        tunnelingMode: Boolean
    ): Int = maxSupportedSecuredDecoders(mimeType, tunnelingMode)

    /**
     * The track variant and playlist methods below forward to playerAdapter unchanged.
     */
    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> =
        playerAdapter.availableTrackVariants(type)

    override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) =
        playerAdapter.setPreferredTrackVariant(type, variantInfo)

    override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, peakBitrate: Int) =
        playerAdapter.setPreferredPeakBitrateThreshold(type, peakBitrate)

    override fun setPreferredBitrateThresholds(minPeakBitrate: Int, maxPeakBitrate: Int) =
        playerAdapter.setPreferredBitrateThresholds(minPeakBitrate, maxPeakBitrate)

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo =
        playerAdapter.activeTrackVariant(type)

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> =
        playerAdapter.availableMimeType(type)

    override fun setPreferredMimeTypes(type: TrackVariantInfo.Type, preferredMimeTypes: Array<String>) =
        playerAdapter.setPreferredMimeTypes(type, preferredMimeTypes)

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, VSTBError>) =
        playerAdapter.getMediaPlaylistItemCountAsync(callback)

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, VSTBError>) =
        playerAdapter.getAllMediaPlaylistItemsAsync(callback)

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, VSTBError>) =
        playerAdapter.getCurrentMediaPlaylistItemAsync(callback)

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, VSTBError>) =
        playerAdapter.getCurrentMediaPlaylistItemIndexAsync(callback)

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, VSTBError>) =
        playerAdapter.getNextMediaPlaylistItemIndexAsync(callback)

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, VSTBError>) =
        playerAdapter.getPreviousMediaPlaylistItemIndexAsync(callback)

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, VSTBError>) =
        playerAdapter.hasNextMediaPlaylistItemAsync(callback)

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, VSTBError>) =
        playerAdapter.hasPreviousMediaPlaylistItemAsync(callback)

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, VSTBError>) =
        playerAdapter.getMediaPlaylistItemAtAsync(index, callback)

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.setMediaPlaylistItem(mediaPlaylistItem)

    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.addMediaPlaylistItem(mediaPlaylistItem)

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.addMediaPlaylistItemAt(index, mediaPlaylistItem)

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) =
        playerAdapter.addMediaPlaylistItems(mediaPlaylistItems)

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) =
        playerAdapter.addMediaPlaylistItemsAt(index, mediaPlaylistItems)

    override fun removeMediaPlaylistItem(index: Int) =
        playerAdapter.removeMediaPlaylistItem(index)

    override fun removeMediaPlaylistItems(firstItemIndex: Int, lastItemIndex: Int) =
        playerAdapter.removeMediaPlaylistItems(firstItemIndex, lastItemIndex)

    override fun clearMediaPlaylist() = playerAdapter.clearMediaPlaylist()

    override fun moveMediaPlaylistItem(fromIndex: Int, toNewIndex: Int) =
        playerAdapter.moveMediaPlaylistItem(fromIndex, toNewIndex)

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.replaceMediaPlaylistItem(index, mediaPlaylistItem)

    override fun setShuffleMode(enableShuffleMode: Boolean, shuffledIndices: IntArray?, randomSeed: Long?) =
        playerAdapter.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)

    override fun setRepeatMode(repeatItem: Boolean, repeatPlaylist: Boolean) =
        playerAdapter.setRepeatMode(repeatItem, repeatPlaylist)

    override fun seekToPreviousMediaPlaylistItem() = playerAdapter.seekToPreviousMediaPlaylistItem()

    override fun seekToNextMediaPlaylistItem() = playerAdapter.seekToNextMediaPlaylistItem()

    override fun seekTo(mediaPlaylistItemIndex: Int, timeMs: Long) =
        playerAdapter.seekTo(mediaPlaylistItemIndex, timeMs)

    /**
     * Queues the event on the default dispatcher; transitions are serialized by the mutex and
     * listeners hear of a state change only when the transition gives a different state.
     */
    internal fun send(event: Any) {
        // Logged on the calling thread; the transition itself runs in transitionScope, on the
        // player looper given to the constructor or else the main looper.
        playerLogger.trace(EventLogMessage(event))
        transitionScope.launch {
            val previous = currentState
            val current = mutex.withLock {
                currentState = stateMachine.transition(currentState, event)
                currentState
            }
            // States are compared by equality, so an event that leaves the state unchanged
            // notifies nobody.
            if (current != previous) {
                val previousStateInfo = PlayerStateInfo.from(previous)
                val currentStateInfo = PlayerStateInfo.from(current)
                playerLogger.trace(StateChangeLogMessage(previousStateInfo, currentStateInfo))
                // Listeners get only the new state info; the previous one is only logged.
                forEachPlayerListener(StateChangeNotifier(currentStateInfo))
            }
        }
    }

    internal fun forEachPlayerListener(block: (Player.Listener) -> Unit) {
        // Iterates over an array copy, so listeners may be added or removed from inside a
        // callback; cleared references are skipped.
        listeners.toTypedArray().forEach { it.get()?.let(block) }
    }

    internal fun forEachAuxiliaryListener(block: (Player.AuxiliaryListener) -> Unit) {
        auxiliaryListeners.toTypedArray().forEach { it.get()?.let(block) }
    }

    internal fun forEachAdEventListener(block: (AdEventListener) -> Unit) {
        adEventListeners.toTypedArray().forEach { it.get()?.let(block) }
    }
}
