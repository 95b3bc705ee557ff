/*
 * Wraps an internal audio player, an AudioPlayerWithIMAAds built from the session config,
 * forwarding most Player calls to it and adding sideband metadata handling. At construction one
 * generated session ID replaces the ~sbmid~ placeholder in both the content URL and the optional
 * metadata URL, so stream and metadata requests share it. The metadata handler starts when content
 * playback starts or resumes after an ad, stops when playback stops, and is fed a position on each
 * progress update. Each delivered metadata item becomes a track, speech, ad or sweeper cue point,
 * shown by first hiding the previous one and sent as a timeline event.
 */
package com.ixletor.vstb7.player.triton.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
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
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.player.triton.AudioPlayerWithIMAAds
import com.ixletor.vstb7.player.triton.TritonPlayer
import com.ixletor.vstb7.player.triton.internal.sbm.SidebandMetadataEventHandler
import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadata
import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadataEvent
import com.ixletor.vstb7.player.triton.internal.sbm.util.generateSBMSessionID
import com.ixletor.vstb7.player.triton.model.AdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.SweeperCuePointMetadata
import com.ixletor.vstb7.player.triton.model.TrackCuePointMetadata
import com.ixletor.vstb7.player.triton.model.TritonAudioPlaybackSessionConfig
import com.ixletor.vstb7.player.triton.model.TritonAudioStreamConnectionConfig
import com.ixletor.vstb7.player.triton.model.TritonSBMConnectionFailure
import com.ixletor.vstb7.player.triton.model.buildAdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.buildSweeperCuePointMetadata
import com.ixletor.vstb7.player.triton.model.buildTrackCuePointMetadata
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private const val END_BREAK = "endbreak"


/**
 * Default logger for TritonAudioStreamPlayer: tagged, prefixed with call-site info and capped at
 * the logging library's default verbosity.
 */
val defaultPlayerLogger =
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag("FL_TRITON_AUDIO_PLAYER")
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }

/**
 * The constructor is internal, so only code in the same module can create instances; only the
 * logger has a default.
 */
class TritonAudioStreamPlayer internal constructor(
    override val audioStreamConfig: TritonAudioStreamConnectionConfig,
    override val playbackSessionConfig: TritonAudioPlaybackSessionConfig,
    override val playerNotificationProperties: PlayerNotificationProperties,
    private val logger: Logger = defaultPlayerLogger,
) : TritonPlayer {

    override var adEventListener: AdEventListener? = null

    override var omEventObserver: OpenMeasurementEventObserver? = null

    /**
     * Main dispatcher with a SupervisorJob: sideband metadata is processed on the main thread, and
     * one failing launch does not cancel the scope for later ones.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Taken once from the session config; seekBack and seekForward read their increments from it.
     */
    override val playbackProperties: PlaybackProperties = playbackSessionConfig.playbackProperties

    // Re-attempts the SBM connection whenever playback switches back to content.
    private var playingContentObserver: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Only a false-to-true change starts the handler. For example, progress updates during
            // an ad set false, the first update after the ad sets true and triggers one start, and
            // repeated true values do nothing.
            if (newValue) maybeEstablishSBMConnection()
        }
    }

    /**
     * Registered on the internal player in init; these callbacks drive the sideband metadata
     * lifecycle and do not alter playback.
     */
    private val internalPlayerListener = object : Player.Listener {

        override fun onError(error: Error) {
            // Errors are only logged here; this listener takes no recovery action.
            logger.trace { "Player error: $error" }
        }

        override fun onStateChange(
            playbackState: PlaybackState,
            bufferingState: BufferingState,
            seekingState: SeekingState,
        ) {
            when (playbackState) {
                PlaybackState.STARTED -> {
                    // Ad playback start is skipped so the connection is started for content only;
                    // the observer covers the later switch back from an ad.
                    if (!playerAdapter.isPlayingAd) maybeEstablishSBMConnection()
                }

                PlaybackState.STOPPING -> {
                    // The handler exists only when a sideband metadata URL was configured, so each
                    // use checks isInitialized first.
                    if (this@TritonAudioStreamPlayer::sidebandMetadataHandler.isInitialized) {
                        sidebandMetadataHandler.stop()
                    }
                }

                else -> {}
            }
        }

        override fun onProgressUpdate(position: Long, duration: Long) {
            // Evaluated on every progress tick, so the switch from ad to content is caught on the
            // first tick after the ad.
            playingContentObserver = !isPlayingAd

            if (this@TritonAudioStreamPlayer::sidebandMetadataHandler.isInitialized) {
                // No position is fed while the connection is CLOSED, so the counter pauses then.
                if (sidebandMetadataHandler.sidebandMetadataConnectionStatus != SidebandMetadataEventHandler.SidebandMetadataConnectionStatus.CLOSED) {
                    // The position handed to the handler counts progress callbacks made while the
                    // connection is not closed; it is not taken from the position or duration
                    // arguments. For example, after ten such callbacks it is 10.
                    playerCurrentStreamPosition++
                    sidebandMetadataHandler.maybeProcessSidebandMetadata(playerCurrentStreamPosition)
                }
            }
        }
    }

    /**
     * Set in init only when a sideband metadata URL exists and left uninitialized otherwise, so
     * every access outside its own callback is guarded.
     */
    private lateinit var sidebandMetadataHandler: SidebandMetadataEventHandler

    /**
     * The content URL with the session ID substituted; contentURL returns it.
     */
    private var mediaURL: String

    /**
     * The player that delegated calls go to; created once in init.
     */
    private var internalPlayer: Player

    init {
        // Randomize a synchronization ID for Triton SBM calls.
        val sidebandMetadataSessionID = generateSBMSessionID()

        audioStreamConfig.run {
            // Substituting the same ID into the metadata URL ties metadata requests to this stream
            // session; a null URL skips the whole let block, so no handler is created.
            this.sidebandMetadataURL?.replace("~sbmid~", sidebandMetadataSessionID)
        }?.let {
            // Receives the retry count and retry delay factor from the connection config, plus a
            // callback run for each delivery.
            sidebandMetadataHandler = SidebandMetadataEventHandler(
                it,
                audioStreamConfig.sidebandMetadataConnectionRetries,
                audioStreamConfig.sidebandMetadataConnectionRetryDelayFactorMs
            ) { sidebandMetadata ->
                if (sidebandMetadata != null) {
                    // Main.immediate runs the processing at once when already on the main thread
                    // and dispatches to it otherwise, so cue point state is only changed on the
                    // main thread.
                    coroutineScope.launch(Dispatchers.Main.immediate) {
                        processSidebandMetadata(sidebandMetadata)
                    }
                } else {
                    // A null delivery restarts the handler; a start failure is reported on the
                    // internal player as TRITON_SBM_UNAVAILABLE with a TritonSBMConnectionFailure.
                    sidebandMetadataHandler.start { _, e ->
                        val error = TritonSBMConnectionFailure(e)
                        internalPlayer.send(StreamTimelineEvent.TRITON_SBM_UNAVAILABLE, Action.NONE, error)
                    }
                }
            }
        }

        // Must be assigned before createAudioPlayer, which reads mediaURL to build the playlist
        // item.
        mediaURL =
            audioStreamConfig.contentURL.replace("~sbmid~", sidebandMetadataSessionID)
        internalPlayer = createAudioPlayer()
        // internalPlayerListener is declared above this block, so Kotlin's declaration-order
        // initialization has already set it when it is added here.
        internalPlayer.addListener(internalPlayerListener)
    }

    override val adListeners: MutableList<WeakReference<AdEventListener>> = mutableListOf()

    /**
     * Reports the substituted URL, not the configured one.
     */
    override val contentURL: String
        get() = mediaURL


    // Builds the internal audio player for the configured stream URL.
    private fun createAudioPlayer(): Player {
        logger.trace { "App selects Media Browser Service" }
        val mediaItemBuilder = MediaPlaylistItem.Builder(
            MediaPlaylistItem.BaseConfiguration(
                mediaURL,
                playbackSessionConfig.mediaType,
                playbackSessionConfig.mediaId,
                playbackSessionConfig.mediaMetadata,
                playbackSessionConfig.customMetadata,
            )
        )

        // When a download ID is set, a download configuration is added to the same item; otherwise
        // the item carries only the base configuration.
        playbackSessionConfig.downloadID?.let {
            mediaItemBuilder.downloadConfiguration(
                MediaPlaylistItem.DownloadConfiguration(
                    it
                )
            )
        }

        // The ad request and repeat-on-end flag go to this player; adInsertionType below reports
        // CSAI from the same adRequest.
        return AudioPlayerWithIMAAds(
            playbackSessionConfig.playbackProperties,
            mediaItemBuilder.build(),
            playbackSessionConfig.adRequest,
            playbackSessionConfig.repeatPlaybackOnStreamEnd,
            playerNotificationProperties
        )
    }

    /**
     * True from an AD cue point display until its HIDE; it stops a second HIDE from being sent for
     * the same ad.
     */
    private var isPlayingTritonAd = false
    /**
     * Starts at 0 and only grows, in onProgressUpdate.
     */
    private var playerCurrentStreamPosition = 0L

    /**
     * The cue point currently shown, paired with true only for speech metadata. It is replaced on
     * each display and never cleared, and an endbreak ad leaves the previous ad here.
     */
    private var activeAudioMetadata: Pair<StreamTimelineMetadata, Boolean>? = null

    // Sends a HIDE event for the cue point that is currently displayed.
    private fun hidePreviousAudioMetadata() {
        activeAudioMetadata?.let {
            val metadata = it.first
            if (metadata is TrackCuePointMetadata) {
                if (it.second) { // isSpeech
                    send(
                        StreamTimelineEvent.TRITON_AUDIO_MEDIA_SPEECH,
                        Action.HIDE,
                        it.first
                    )
                } else {
                    send(
                        StreamTimelineEvent.TRITON_AUDIO_MEDIA_TRACK,
                        Action.HIDE,
                        it.first
                    )
                }
            } else if (metadata is AdCuePointMetadata) {
                // Example: an ad is displayed and the flag becomes true, then an endbreak arrives.
                // This branch sends HIDE and clears the flag, and the endbreak is not stored. When
                // a track follows, the stale ad pair is found but no second HIDE goes out.
                if (isPlayingTritonAd) {
                    isPlayingTritonAd = false
                    send(StreamTimelineEvent.TRITON_AD, Action.HIDE, it.first)
                }
            } else if (metadata is SweeperCuePointMetadata) {
                send(StreamTimelineEvent.TRITON_SWEEPER, Action.HIDE, it.first)
            }
        }
    }

    /**
     * Called on content start and on every return from an ad; does nothing when no metadata URL
     * was configured. A start failure goes out through send, which forwards to the internal
     * player.
     */
    private fun maybeEstablishSBMConnection() {
        if (::sidebandMetadataHandler.isInitialized) {
            sidebandMetadataHandler.start { _, ex ->
                send(
                    StreamTimelineEvent.TRITON_SBM_UNAVAILABLE,
                    Action.NONE,
                    TritonSBMConnectionFailure(ex)
                )
            }
        }
    }

    private fun processSidebandMetadata(sidebandMetadata: StreamSidebandMetadata) {
        // A name that matches none of the four events falls through the when and is ignored,
        // leaving the shown cue point in place.
        when (sidebandMetadata.name) {
            StreamSidebandMetadataEvent.TRACK.eventName -> {
                val trackCuePointMetadata = buildTrackCuePointMetadata(sidebandMetadata)
                // Hiding must come before overwriting activeAudioMetadata, because
                // hidePreviousAudioMetadata reads the old pair; reversing the order would hide the
                // new cue point instead.
                hidePreviousAudioMetadata()
                activeAudioMetadata = Pair(trackCuePointMetadata, false)

                logger.trace { "Sending event to display Audio Track info: $trackCuePointMetadata" }
                isPlayingTritonAd = false

                send(
                    StreamTimelineEvent.TRITON_AUDIO_MEDIA_TRACK,
                    Action.DISPLAY,
                    trackCuePointMetadata
                )
            }

            StreamSidebandMetadataEvent.SPEECH.eventName -> {
                val trackCuePointMetadata = buildTrackCuePointMetadata(sidebandMetadata)
                hidePreviousAudioMetadata()
                activeAudioMetadata = Pair(trackCuePointMetadata, true)

                logger.trace { "Sending event to display Audio Speech info: $trackCuePointMetadata" }
                isPlayingTritonAd = false
                send(
                    StreamTimelineEvent.TRITON_AUDIO_MEDIA_SPEECH,
                    Action.DISPLAY,
                    trackCuePointMetadata
                )
            }

            StreamSidebandMetadataEvent.AD.eventName -> {
                val adCuePointMetadata = buildAdCuePointMetadata(sidebandMetadata)
                hidePreviousAudioMetadata()
                // contains yields null for a null adType, and null != true holds, so ads without a
                // type are displayed. Only an adType containing endbreak skips display, after the
                // previous cue point was already hidden; for example, an adType of endbreak hides
                // the current ad and shows nothing.
                if (adCuePointMetadata.adType?.contains("endbreak") != true) {
                    activeAudioMetadata = Pair(adCuePointMetadata, false)
                    logger.trace { "Sending event to display Ad info: $adCuePointMetadata" }
                    isPlayingTritonAd = true
                    send(StreamTimelineEvent.TRITON_AD, Action.DISPLAY, adCuePointMetadata)
                }
            }

            StreamSidebandMetadataEvent.SWEEPER.eventName -> {
                val sweeperCuePointMetadata = buildSweeperCuePointMetadata(sidebandMetadata)
                logger.trace { "Sending event to display Sweeper info: $sweeperCuePointMetadata" }
                hidePreviousAudioMetadata()
                activeAudioMetadata = Pair(sweeperCuePointMetadata, false)
                isPlayingTritonAd = false
                send(StreamTimelineEvent.TRITON_SWEEPER, Action.DISPLAY, sweeperCuePointMetadata)
            }
        }
    }

    override fun abort(error: Error) {
        internalPlayer.abort(error)
    }

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        return internalPlayer.activeTrackVariant(type)
    }

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        internalPlayer.addAuxiliaryListener(listener)
    }

    /**
     * Listeners are attached to the internal player directly, not kept here.
     */
    override fun addListener(listener: Player.Listener) {
        internalPlayer.addListener(listener)
    }

    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        internalPlayer.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        internalPlayer.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        internalPlayer.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        internalPlayer.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        return internalPlayer.availableMimeType(type)
    }

    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return internalPlayer.availableTrackVariants(type)
    }

    override fun clearMediaPlaylist() {
        internalPlayer.clearMediaPlaylist()
    }

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = internalPlayer.mediaSessionToken

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        internalPlayer.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        internalPlayer.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override val bufferingState: BufferingState
        get() = internalPlayer.bufferingState

    override val captionSettingsSelector: CaptionSettingsSelector
        get() = internalPlayer.captionSettingsSelector

    override val currentEpochTimeMs: Long
        get() = internalPlayer.currentEpochTimeMs

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        internalPlayer.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        internalPlayer.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override val currentOffsetFromLiveEdgeMs: Long
        get() = internalPlayer.currentOffsetFromLiveEdgeMs

    override val currentTimeInWindowMs: Long
        get() = internalPlayer.currentTimeInWindowMs

    override val currentWindowDurationMs: Long
        get() = internalPlayer.currentWindowDurationMs

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        internalPlayer.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        internalPlayer.hasPreviousMediaPlaylistItemAsync(callback)
    }

    override val isLive: Boolean
        get() = internalPlayer.isLive

    override fun load() {
        internalPlayer.load()
    }

    /**
     * Read live from the internal player; onProgressUpdate uses it to tell ad from content.
     */
    override val isPlayingAd: Boolean
        get() = internalPlayer.isPlayingAd

    /**
     * The getter returns null whatever was set; the setter only forwards the delegate to the
     * internal player.
     */
    override var drmDelegate: DRMDelegate?
        get() = null
        set(value) {
            internalPlayer.drmDelegate = value
        }

    override fun moveMediaPlaylistItem(from: Int, to: Int) {
        internalPlayer.moveMediaPlaylistItem(from, to)
    }

    override fun pause() {
        internalPlayer.pause()
    }

    override fun play() {
        internalPlayer.play()
    }

    override var playbackRateFactor: Float
        /**
         * The getter is declared to throw InterruptedException, which Java callers must handle;
         * the setter forwards the value as is.
         */
        @Throws(InterruptedException::class)
        get() = internalPlayer.playbackRateFactor
        set(value) {
            internalPlayer.playbackRateFactor = value
        }

    override val playbackState: PlaybackState
        get() = internalPlayer.playbackState

    override val playerAdapter: PlayerAdapter
        get() = internalPlayer.playerAdapter

    /**
     * Derived from the player adapter rather than stored: AD while the adapter reports an ad, MAIN
     * otherwise.
     */
    override val playerContext: PlayerContext
        get() = if (playerAdapter.isPlayingAd) PlayerContext.AD else PlayerContext.MAIN

    override val playerView: FrameLayout?
        get() = internalPlayer.playerView

    override var preferredAudioMimeTypes: Array<String>?
        get() = internalPlayer.preferredAudioMimeTypes
        set(value) {
            internalPlayer.preferredAudioMimeTypes = value
        }

    /**
     * As with drmDelegate, reads return null and writes only forward.
     */
    override var preferredVideoMimeTypes: Array<String>?
        get() = null
        set(value) {
            internalPlayer.preferredVideoMimeTypes = value
        }

    /**
     * The cast assumes the internal player is an AdComposedPlayer and throws ClassCastException if
     * it is not; unregisterAdListener and adPlayerViews make the same cast.
     */
    override fun registerAdListener(adListener: AdEventListener) {
        (internalPlayer as AdComposedPlayer).registerAdListener(adListener)
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        internalPlayer.removeAuxiliaryListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        internalPlayer.removeListener(listener)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        internalPlayer.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(index: Int, count: Int) {
        internalPlayer.removeMediaPlaylistItems(index, count)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        internalPlayer.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    /**
     * The preference argument is ignored: seeks always use EXACT, and on a live stream nothing
     * happens.
     */
    override fun seek(position: Long, preference: SeekPreference?) {
        if (!isLive) {
            internalPlayer.seek(position, SeekPreference.EXACT)
        }
    }

    override fun seekBack() {
        if (!isLive) {
            playbackProperties.preferredSeekBackIncrementMs?.let { preferredSeekBackIncrementMs ->
                var newPosition =
                    internalPlayer.currentTimeInWindowMs - preferredSeekBackIncrementMs
                // Clamped at 0: at 3000 ms with a 10000 ms increment, the result of -7000 becomes
                // 0. With no increment configured, the call does nothing.
                if (newPosition < 0) newPosition = 0L
                internalPlayer.seek(newPosition, SeekPreference.EXACT)
            }
        }
    }

    override fun seekForward() {
        if (!isLive) {
            playbackProperties.preferredSeekForwardIncrementMs?.let { preferredSeekForwardIncrementMs ->
                var newPosition =
                    internalPlayer.currentTimeInWindowMs + preferredSeekForwardIncrementMs
                // Clamped to the window duration: at 55000 ms with a 10000 ms increment and a
                // 60000 ms window, 65000 becomes 60000.
                if (newPosition > currentWindowDurationMs) newPosition = currentWindowDurationMs
                internalPlayer.seek(newPosition, SeekPreference.EXACT)
            }
        }
    }

    override fun seekTo(index: Int, position: Long) {
        internalPlayer.seekTo(index, position)
    }

    override fun seekToNextMediaPlaylistItem() {
        internalPlayer.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        internalPlayer.seekToPreviousMediaPlaylistItem()
    }

    override fun send(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?,
    ) {
        // Cue point events from processSidebandMetadata and connection failures from
        // maybeEstablishSBMConnection pass through here; the init callback calls
        // internalPlayer.send directly, with the same effect.
        internalPlayer.send(streamTimelineEvent, suggestedAction, metadata)
    }

    override var audioVolume: Float
        get() = internalPlayer.audioVolume
        set(value) {
            internalPlayer.audioVolume = value
        }

    override var audioVolumeMuted: Boolean
        get() = internalPlayer.audioVolumeMuted
        set(value) {
            internalPlayer.audioVolumeMuted = value
        }

    override val rawPlayer: Any?
        get() = internalPlayer.rawPlayer

    override val seekingState: SeekingState
        get() = internalPlayer.seekingState

    override var subtitleBottomMarginPosition: Int
        get() = -1
        set(value) {
            internalPlayer.subtitleBottomMarginPosition = value
        }

    override val subtitleView
        get() = internalPlayer.subtitleView

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        internalPlayer.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        internalPlayer.getAllMediaPlaylistItemsAsync(callback)
    }

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {
        internalPlayer.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        internalPlayer.getMediaPlaylistItemCountAsync(callback)
    }


    override var resizeMode: ResizeMode
        get() = internalPlayer.resizeMode
        set(value) {
            internalPlayer.resizeMode = value
        }

    override fun setPreferredTrackVariant(
        type: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo,
    ) {
        internalPlayer.setPreferredTrackVariant(type, variantInfo)
    }

    override fun setRepeatMode(repeatAll: Boolean, repeatOne: Boolean) {
        internalPlayer.setRepeatMode(repeatAll, repeatOne)
    }

    override fun setShuffleMode(
        enableShuffleMode: Boolean,
        shuffledIndices: IntArray?,
        randomSeed: Long?,
    ) {
        internalPlayer.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)
    }

    override fun stop() {
        internalPlayer.stop()
    }

    override fun unregisterAdListener(adListener: AdEventListener) {
        (internalPlayer as AdComposedPlayer).unregisterAdListener(adListener)
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        internalPlayer.updateMediaMetadata(mediaMetadata)
    }

    override val adPlayerViews: List<FrameLayout>?
        get() = (internalPlayer as AdComposedPlayer).adPlayerViews

    /**
     * Gets the [AdInsertionType] associated with the player.
     *
     * @return the [AdInsertionType], or `null` if no ad insertion type is configured.
     */
    override val adInsertionType: AdInsertionType?
        get() = if (playbackSessionConfig.adRequest != null) AdInsertionType.CSAI else null
}
