/*
 * Wraps an audio PlayerAdapter behind the Player interface and also acts as that adapter's
 * listener. Numeric adapter callbacks in onEvent become PlayerEvent objects. send() queues each
 * one on a coroutine scope; under a mutex it moves currentState through the player state machine,
 * and it tells registered listeners when the state changes. load, play and seek first run a device
 * security check unless playback on insecure devices is allowed. Most playlist, track, volume and
 * view members pass straight through to the adapter. Listeners are kept as weak references and are
 * iterated from a copied array. An optional monitor orders video variants once playback is ready
 * and can cap the bitrate once.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error as VSTBError
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.service.audioServiceLogger
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.internal.PlayerAdapterFactory
import com.ixletor.vstb7.player.internal.PlayerContext
import com.ixletor.vstb7.player.internal.PlayerEvent
import com.ixletor.vstb7.player.internal.PlayerState
import com.ixletor.vstb7.player.internal.exo.util.maxSupportedSecuredDecoders
import com.ixletor.vstb7.player.internal.playerStateMachine
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.security.checkSecurityPolicies
import com.ixletor.vstb7.util.State
import com.ixletor.vstb7.util.StateMachine
import com.ixletor.vstb7.util.getApplicationContext
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Construction order matters: the adapter is initialized with this instance as its listener before
 * the state machine sets the first state. Adapter callbacks therefore can arrive while init is
 * still running.
 */
class CoreAudioPlayer(
    private val appContext: Context = getApplicationContext(),
    mediaPlaylistItem: MediaPlaylistItem? = null,
    mediaPlaylistItems: List<MediaPlaylistItem>? = null,
    override val playbackProperties: PlaybackProperties = PlaybackProperties(),
    logger: Logger = coreAudioPlayerLogger,
    userAgent: String?,
    private val allowPlaybackOnInsecureDevice: Boolean,
    private val additionalSecurityPolicy: List<Int>,
    private val repeatPlaybackOnStreamEnd: Boolean,
    networkStack: NetworkStack?,
    seekPreference: SeekPreference?,
    playerNotificationProperties: PlayerNotificationProperties? = null,
    isPlayerForHeadUnit: Boolean? = false,
    override val contentURL: String = ""
) : Player,
    PlayerAdapter.Listener {

    /**
     * When this is null, onKeyResponseRequired completes with an empty byte array and a null
     * error.
     */
    override var drmDelegate: DRMDelegate? = null

    /**
     * Every assignment is forwarded to the adapter, even when the value has not changed.
     */
    override var subtitleBottomMarginPosition: Int = 0
        set(value) {
            field = value
            playerAdapter.setSubtitleBottomMarginPosition(value)
        }

    /**
     * This same list object is handed to PlayerContext, so the state machine sees every add and
     * remove made here. Weak references do not keep listeners alive. Cleared entries are skipped
     * during iteration and are pruned only when removeListener runs.
     */
    private val listeners: MutableList<WeakReference<Player.Listener>> = mutableListOf()
    /**
     * Only addAuxiliaryListener, removeAuxiliaryListener and forEachAuxiliaryListener in this
     * class touch this list.
     */
    private val auxiliaryListeners: MutableList<WeakReference<Player.AuxiliaryListener>> =
        mutableListOf()

    /**
     * With SupervisorJob, a failure in one launched coroutine does not cancel the scope or its
     * other children. Dispatchers.Default means transitions and progress notifications run off the
     * caller's thread.
     */
    private val corePlayerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Serializes reading and replacing currentState inside send, so queued events are applied one
     * at a time.
     */
    private val mutex = Mutex()

    override val playerAdapter: AudioControllerAdapter = PlayerAdapterFactory().createAudioAdapter()

    /**
     * The context shares the adapter, the listener list and the logger with the state machine's
     * handlers.
     */
    private val stateMachine: StateMachine<PlayerContext, PlayerState, PlayerEvent> =
        playerStateMachine(
            PlayerContext(
                playerAdapter,
                listeners,
                logger
            )
        )

    // -9223372036854775807 marks an unset time
    override var currentTimeInWindowMs: Long = -9223372036854775807L

    /**
     * Like the other time fields, this is set only when an event 104 progress callback arrives.
     */
    override var currentEpochTimeMs: Long = -9223372036854775807L

    override var currentWindowDurationMs: Long = -9223372036854775807L

    /**
     * Stays 0 for non-live streams after the first progress callback, and holds the remaining
     * window time for live ones.
     */
    override var currentOffsetFromLiveEdgeMs: Long = -9223372036854775807L

    /**
     * Has no initializer and is first assigned in init. After that, only send replaces it under
     * the mutex, while the state getters read it directly.
     */
    private var currentState: State<*>

    /**
     * Non-null only when playbackProperties.monitorVFPO is true at construction.
     */
    internal var videoFrameProcessingOffsetMonitor: VideoFrameProcessingOffsetMonitor? = null

    init {

        playerAdapter.initAdapter(
            this,
            mediaPlaylistItem,
            mediaPlaylistItems,
            playbackProperties,
            logger,
            userAgent,
            networkStack,
            seekPreference,
            repeatPlaybackOnStreamEnd,
            playerNotificationProperties,
            isPlayerForHeadUnit
        )
        synchronized(this) {
            // The empty string serves as the event for the initial transition out of
            // State.STATE_EMPTY. Its result is the starting state that later PlayerStateInfo
            // lookups depend on.
            currentState = stateMachine.transition(State.STATE_EMPTY, "")
        }

        logger.trace {
            "currentState = ${currentState.toString()}"
        }

        if (playbackProperties.monitorVFPO) {
            videoFrameProcessingOffsetMonitor = VideoFrameProcessingOffsetMonitor(this)
        }
    }

    /**
     * A class for monitoring video frame processing offset (VFPO) and adaptively adjusting video variants based on VFPO metrics.
     *
     * @property player An instance of the [Player] class used for monitoring and adjusting video variants.
     */
    class VideoFrameProcessingOffsetMonitor(private val player: Player) {
        // Flag to indicate whether the video variant has been capped due to low VFPO
        private var variantCapped: Boolean = false

        // List of available video track variants, ordered by bitrate
        private var videoVariants: List<TrackVariantInfo>? = null

        /**
         * Determines whether bitrate adaptation should proceed based on VFPO value and available video variants.
         *
         * @param vfpo The current video frame processing offset (VFPO) average.
         * @return `true` if bitrate adaptation should proceed, `false` otherwise.
         */
        private fun proceedWithBitRateAdaptation(vfpo: Long): Boolean {
            // Two or more variants are needed because the cap reads the second-highest entry. A
            // null list, which is the state before orderAvailableVideoVariants runs, yields false,
            // and so does a vfpo of exactly -1.
            return (videoVariants?.let { it.size >= 2 && vfpo != -1L } ?: false)
        }

        /**
         * Adapts the bitrate thresholds based on the current VFPO value.
         * If the VFPO is at or below the monitoring range's upper bound, the bitrate thresholds are capped once.
         *
         * @param streamInfo Information about the current stream, including VFPO metrics.
         */
        fun adaptMaxBitRateOnLowVideoFrameProcessingOffset(streamInfo: StreamInformation) {
            val vfpo = streamInfo.videoFrameProcessingOffsetAverage
            // Negative averages are only logged here. Any negative value other than -1 still
            // passes proceedWithBitRateAdaptation and is compared with the range below.
            if(vfpo < 0){
                coreAudioPlayerLogger.info { "Video frame processing offset average: $vfpo" }
            }
            // Proceed with adaptation if conditions are met
            if (proceedWithBitRateAdaptation(vfpo)) {
                // Only the upper bound, endInclusive, of this range takes part in the decision.
                val vfpoMonitoringRange = player.playbackProperties.vfpoMonitoringRange
                // Cap video variant if VFPO is below the threshold and not already capped
                if (!variantCapped && vfpo <= vfpoMonitoringRange.endInclusive) {
                    // Passes the lowest bitrate as the minimum and the second-highest as the
                    // maximum. For example, sorted bitrates 800000, 1500000 and 3000000 give
                    // thresholds (800000, 1500000).
                    player.playerAdapter.setPreferredBitrateThresholds(
                        videoVariants!!.first().bitRate, videoVariants!![videoVariants!!.lastIndex - 1].bitRate
                    )
                    // Nothing in this class resets the flag, so each monitor instance applies the
                    // cap at most once.
                    variantCapped = true
                    coreAudioPlayerLogger.info {
                        "Video Variant Caped Due to Low VFPO, max bitrate: ${videoVariants!![videoVariants!!.lastIndex - 1].bitRate}"
                    }
                }
            }
        }

        /**
         * Prepares and orders available video variants based on their bitrate.
         * This is called to ensure that video variants are sorted and ready for bitrate adaptation.
         */
        fun orderAvailableVideoVariants() {
            // Runs on event 102 and replaces any earlier list, sorting ascending by bitRate. With
            // only one variant, later adaptation is skipped.
            videoVariants =
                player.availableTrackVariants(TrackVariantInfo.Type.VIDEO)
                    .sortedBy { it.bitRate }
        }
    }

    /**
     * Unlike state events, timeline events reach listeners synchronously on the calling thread and
     * do not pass through the state machine.
     */
    override fun send(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?
    ) {
        forEachPlayerListener {
            onEventReceived(streamTimelineEvent, suggestedAction, metadata)
        }
    }

    /**
     * There is no duplicate check, so registering the same listener twice stores two references.
     */
    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        auxiliaryListeners.add(WeakReference(listener))
    }

    override fun abort(error: VSTBError) {
        // Goes through the asynchronous state machine path, so the abort has not been applied when
        // this returns.
        send(PlayerEvent.UserEvent.Abort(error))
    }

    override fun onEvent(
        eventType: Int,
        firstOp: Long,
        secondOp: Long,
        timestamp: Long,
        sArg1: String,
        sArg2: String
    ) {
        coreAudioPlayerLogger.trace { "onEvent: $eventType" }
        // Codes 101 to 110 each map to one playback event. Any other code is dropped after the
        // trace log.
        when (eventType) {
            101 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackIdle)
            }

            102 -> {
                // The variant list is refreshed before the ready event is queued, so it reflects
                // the tracks the adapter reports at this point.
                videoFrameProcessingOffsetMonitor?.orderAvailableVideoVariants()
                send(PlayerEvent.PlaybackEvent.PlaybackReady)
            }

            103 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackRenderStart)
            }

            104 -> {
                // firstOp is the position in the window and secondOp is the window duration. The
                // event is queued for the state machine, while the fields below are updated
                // synchronously.
                send(
                    PlayerEvent.PlaybackEvent.PlaybackProgress(
                        firstOp,
                        secondOp
                    )
                )

                currentTimeInWindowMs = firstOp
                currentWindowDurationMs = secondOp
                currentEpochTimeMs = timestamp
                // Example: a live window of 60000 ms with a position of 45000 ms gives 15000 ms
                // from the live edge. A non-live stream always gives 0.
                currentOffsetFromLiveEdgeMs = if (isLive) {
                    currentWindowDurationMs - currentTimeInWindowMs
                } else {
                    0
                }

                // Listener progress callbacks are launched on the scope instead of running on the
                // adapter's calling thread.
                corePlayerScope.launch {
                    forEachPlayerListener { onProgressUpdate(firstOp, secondOp) }
                }
            }

            105 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackEnded)
            }

            106 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackBufferingStart)
            }

            107 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackBufferingEnd)
            }

            108 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackSeekStart)
            }

            109 -> {
                send(PlayerEvent.PlaybackEvent.PlaybackSeekEnd)
            }

            110 -> {
                send(PlayerEvent.PlaybackEvent.PlayerDisposed)
            }
        }
    }

    /**
     * Returns null when insecure devices are allowed or every policy check succeeds. Otherwise it
     * returns an error whose message carries the failure value as the reason.
     */
    private fun checkForJailbreak(): VSTBError? {
        if (allowPlaybackOnInsecureDevice) {
            return null
        }

        return when (val result = appContext.checkSecurityPolicies(additionalSecurityPolicy)) {
            is com.ixletor.vstb7.async.Result.Success -> return null
            is com.ixletor.vstb7.async.Result.Failure ->
                VSTBError.create(
                    4194833,
                    "Aborting Playback, Jailbreak device detected. Reason: " + result.value
                )
        }
    }

    /**
     * check DRM delegate and pass the values back
     */
    override fun onKeyResponseRequired(
        assetURL: String,
        request: DRMKeyRequest,
        callback: Callback<ByteArray, VSTBError>
    ) {
        // Reading the property once into a local keeps the null check and the call on the same
        // delegate, even if drmDelegate is reassigned meanwhile.
        val delegate = drmDelegate
        if (delegate != null) {
            delegate.onKeyResponseRequired(
                contentURL,
                request
            ) { keyResponse, error ->
                if (error != null) {
                    coreAudioPlayerLogger.error { "Key response failed: $error" }
                    // only DRM fetch failures (517) and timeouts (518) are expected here
                    when (error.componentErrorCode) {
                        517 -> {
                            callback.complete(byteArrayOf(), error)
                        }

                        518 -> {
                            callback.complete(byteArrayOf(), error)
                        }

                        else -> throw IllegalStateException("One of LOAD_DRM_FETCH_FAILED (or) LOAD_DRM_FETCH_TIMEOUT is allowed")
                    }
                } else
                    callback.complete(keyResponse ?: byteArrayOf(), null)
            }
        } else {
            callback.complete(byteArrayOf(), null)
        }
    }

    override fun onAuxiliaryEvent(eventType: Int, data: Any?) {
        // The handler runs asynchronously on corePlayerScope, so this callback returns to the
        // adapter at once.
        corePlayerScope.launch {
            onAuxiliaryEventAction(eventType, data)
        }
    }

    override fun onError(error: VSTBError) {
        // Adapter errors go through the state machine. Security failures from load, play and seek
        // instead go straight to listeners' onError.
        send(PlayerEvent.PlaybackEvent.PlaybackError(error))
    }

    override fun onPlaybackRecoveryFlowStarted(recoveryContext: VSTBError) {
        // Recovery and view callbacks are forwarded synchronously on the adapter's thread, without
        // any state transition.
        forEachPlayerListener { onPlaybackRecoveryFlowStarted(recoveryContext) }
    }

    override fun onPlaybackRecoveryFlowEnded() {
        forEachPlayerListener { onPlaybackRecoveryFlowEnded() }
    }

    override fun onPlayerViewAvailable(playerView: FrameLayout) {
        forEachPlayerListener { onPlayerViewAvailable(playerView) }
    }

    override val isPlayingAd: Boolean
        get() = playerAdapter.isPlayingAd

    override var preferredAudioMimeTypes: Array<String>?
        get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.AUDIO)
        set(value) {
            // A null assignment is ignored, so the adapter keeps its previous audio preference.
            value?.let {
                playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.AUDIO, it)
            }
        }

    override var preferredVideoMimeTypes: Array<String>?
        get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.VIDEO)
        set(value) {
            // A null assignment is ignored here too, leaving the video preference unchanged.
            value?.let {
                playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.VIDEO, it)
            }
        }

    override fun getMediaPlaylistItemCountAsync(
        callback: Callback<Int, VSTBError>
    ) = playerAdapter.getMediaPlaylistItemCountAsync(callback)

    override fun getAllMediaPlaylistItemsAsync(
        callback: Callback<List<MediaPlaylistItem>, VSTBError>
    ) = playerAdapter.getAllMediaPlaylistItemsAsync(callback)

    override fun getCurrentMediaPlaylistItemAsync(
        callback: Callback<MediaPlaylistItem, VSTBError>
    ) = playerAdapter.getCurrentMediaPlaylistItemAsync(callback)

    override fun getCurrentMediaPlaylistItemIndexAsync(
        callback: Callback<Int, VSTBError>
    ) = playerAdapter.getCurrentMediaPlaylistItemIndexAsync(callback)

    override fun getNextMediaPlaylistItemIndexAsync(
        callback: Callback<Int, VSTBError>
    ) = playerAdapter.getNextMediaPlaylistItemIndexAsync(callback)

    override fun getPreviousMediaPlaylistItemIndexAsync(
        callback: Callback<Int, VSTBError>
    ) = playerAdapter.getPreviousMediaPlaylistItemIndexAsync(callback)

    override fun hasNextMediaPlaylistItemAsync(
        callback: Callback<Boolean, VSTBError>
    ) = playerAdapter.hasNextMediaPlaylistItemAsync(callback)

    override fun hasPreviousMediaPlaylistItemAsync(
        callback: Callback<Boolean, VSTBError>
    ) = playerAdapter.hasPreviousMediaPlaylistItemAsync(callback)

    override fun getMediaPlaylistItemAtAsync(
        index: Int,
        callback: Callback<MediaPlaylistItem, VSTBError>
    ) = playerAdapter.getMediaPlaylistItemAtAsync(index, callback)

    override fun addListener(listener: Player.Listener) {
        listeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: Player.Listener) {
        // Matches are first collected and then removed with removeAll, which also prunes
        // references whose listener has been collected. A ConcurrentModificationException is only
        // logged, and the call returns without retrying.
        try {
            val listenersToRemove = mutableListOf<WeakReference<Player.Listener>>()

            listeners.forEach {
                // Comparison uses ==, which is equals, so any listener equal to the argument is
                // removed along with cleared references.
                if (it.get() == null || it.get() == listener) {
                    listenersToRemove.add(it)
                }
            }

            listeners.removeAll(listenersToRemove)
        } catch (ex: ConcurrentModificationException) {
            audioServiceLogger.trace { "Failed to remove listener: $ex" }
        }
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        try {
            val listenersToRemove = mutableListOf<WeakReference<Player.AuxiliaryListener>>()

            auxiliaryListeners.forEach {
                // Same matching as removeListener: equal listeners and cleared references are both
                // removed.
                if (it.get() == null || it.get() == listener) {
                    listenersToRemove.add(it)
                }
            }

            auxiliaryListeners.removeAll(listenersToRemove)
        } catch (ex: ConcurrentModificationException) {
            audioServiceLogger.trace { "Failed to remove auxiliary listener: $ex" }
        }
    }

    /**
     * get main view from [playerAdapter]
     */
    override val playerView: FrameLayout?
        get() = playerAdapter.playerView

    override val isLive: Boolean
        get() = playerAdapter.isLive

    override val subtitleView: FrameLayout?
        get() = playerAdapter.subtitleView

    // Not supported by the audio player
    override fun getThumbnail(
        timeMs: Long,
        thumbnailHandler: (Bitmap) -> Unit
    ) {

    }


    override var resizeMode: ResizeMode
        get() = playerAdapter.resizeMode
        set(value) {
            playerAdapter.setResizeMode(value)
        }

    /**
     * set MediaPlaylist to adapter
     */
    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.setMediaPlaylistItem(mediaPlaylistItem)

    /**
     * add MediaPlaylistItem to adapter
     */
    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) =
        playerAdapter.addMediaPlaylistItem(mediaPlaylistItem)

    /***
     * add MediaPlaylistItem to adapter
     */
    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        // Index validation is left to the adapter. The same holds for the other index-based
        // playlist calls below.
        playerAdapter.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) =
        playerAdapter.addMediaPlaylistItems(mediaPlaylistItems)

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        playerAdapter.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        playerAdapter.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(firstItemIndex: Int, lastItemIndex: Int) {
        playerAdapter.removeMediaPlaylistItems(firstItemIndex, lastItemIndex)
    }

    override fun clearMediaPlaylist() = playerAdapter.clearMediaPlaylist()

    override fun moveMediaPlaylistItem(fromIndex: Int, toNewIndex: Int) {
        playerAdapter.moveMediaPlaylistItem(fromIndex, toNewIndex)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        playerAdapter.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    override fun setShuffleMode(
        enableShuffleMode: Boolean,
        shuffledIndices: IntArray?,
        randomSeed: Long?
    ) = playerAdapter.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)

    override fun setRepeatMode(repeatItem: Boolean, repeatPlaylist: Boolean) =
        playerAdapter.setRepeatMode(repeatItem, repeatPlaylist)

    override fun seekToPreviousMediaPlaylistItem() {
        playerAdapter.seekToPreviousMediaPlaylistItem()
    }

    override fun seekToNextMediaPlaylistItem() {
        playerAdapter.seekToNextMediaPlaylistItem()
    }

    override fun seekTo(mediaPlaylistItemIndex: Int, timeMs: Long) {
        playerAdapter.seekTo(mediaPlaylistItemIndex, timeMs)
    }

    /**
     * The VFPO monitor reads video variants through this method.
     */
    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> =
        playerAdapter.availableTrackVariants(
            type
        )

    override fun setPreferredTrackVariant(
        type: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo
    ) = playerAdapter.setPreferredTrackVariant(
        type,
        variantInfo
    )

    override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, peakBitrate: Int) =
        playerAdapter.setPreferredPeakBitrateThreshold(type, peakBitrate)

    /**
     * The VFPO monitor calls the adapter's version of this directly rather than this wrapper.
     */
    override fun setPreferredBitrateThresholds(minPeakBitrate: Int, maxPeakBitrate: Int) =
        playerAdapter.setPreferredBitrateThresholds(minPeakBitrate, maxPeakBitrate)

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo =
        playerAdapter.activeTrackVariant(type)

    override val rawPlayer: Any?
        get() = playerAdapter.rawPlayer

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> =
        playerAdapter.availableMimeType(type)

    override val bufferingState: BufferingState
        get() {
            // The state is read without the mutex, so it reflects the last completed transition,
            // not events still queued by send. requireNotNull throws IllegalArgumentException if
            // the sub-state is missing, and the first active value is taken.
            val states = requireNotNull(currentState.valueMap[PlayerState.BUFFERING]) {
                "bufferingState cannot be null"
            } as State<*>
            return states.activeValues()[0] as BufferingState
        }

    override val playbackState: PlaybackState
        get() {
            // Right after pause() or play() returns, this can still report the earlier value
            // because the transition runs asynchronously.
            val states = requireNotNull(currentState.valueMap[PlayerState.PLAYBACK]) {
                "playbackState cannot be null"
            } as State<*>
            return states.activeValues()[0] as PlaybackState
        }

    override val seekingState: SeekingState
        get() {
            // Same lookup as bufferingState, but for the SEEKING sub-state.
            val states = requireNotNull(currentState.valueMap[PlayerState.SEEKING]) {
                "seekingState cannot be null"
            } as State<*>
            return states.activeValues()[0] as SeekingState
        }

    override fun stop() {
        send(PlayerEvent.UserEvent.Stop)
    }

    override fun pause() {
        send(PlayerEvent.UserEvent.Pause)
    }

    override var audioVolumeMuted: Boolean
        get() = playerAdapter.audioVolume == 0F
        set(value) {
            if (value) {
                playerAdapter.audioVolume = 0f
            } else {
                playerAdapter.audioVolume = 1f
            }
        }

    override var audioVolume: Float
        get() = playerAdapter.audioVolume
        set(value) {
            // Zero is routed through the muted setter, which writes 0 to the adapter. Any other
            // value, including values above 1, is passed through as is.
            if (value == 0f) {
                audioVolumeMuted = true
            } else {
                playerAdapter.audioVolume = value
            }
        }

    override val captionSettingsSelector: CaptionSettingsSelector
        get() = playerAdapter.captionSettingSelector

    // player state machine  event handling
    override fun load() {

        // The security check runs synchronously on every call. On failure, the error goes directly
        // to listeners and no event is queued, so the state is left unchanged.
        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener {
                onError(error)
            }
        } else send(PlayerEvent.UserEvent.Load)
    }

    override fun play() {

        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener {
                onError(error)
            }
        } else send(PlayerEvent.UserEvent.Play)
    }

    override fun seek(position: Long, preference: SeekPreference?) {

        // The same check guards seeking. The position and preference travel unchanged inside the
        // Seek event.
        val error = checkForJailbreak()
        if (error != null) {
            forEachPlayerListener {
                onError(error)
            }
        } else send(PlayerEvent.UserEvent.Seek(position, preference))
    }

    override var playbackRateFactor: Float
        get() = playerAdapter.playbackRate
        set(rateFactor) {
            // The rate is handed to the adapter as is. Reading the property returns whatever the
            // adapter reports.
            playerAdapter.setPlaybackRate(rateFactor)
        }

    override fun getMaxSupportedSecuredDecoderInstances(
        mimeType: String,
        tunnelingMode: Boolean
    ): Int = maxSupportedSecuredDecoders(mimeType, tunnelingMode)

    override fun seekBack() {
        // Like seekForward and seekToLiveEdge, this queues a state machine event and does not run
        // the security check.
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

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = playerAdapter.mediaSessionToken

    /**
     * State info passed to player listeners
     */
    data class PlayerStateInfo(
        val playbackState: PlaybackState,
        val bufferingState: BufferingState,
        val seekingState: SeekingState,
    ) {
        /**
         * from() throws IllegalArgumentException if any of the three sub-states is missing. It
         * reads the first active value of each.
         */
        companion object {
            /**
             * Return the values for the leaf states which presently have active values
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
     * Queues the event on the default dispatcher, so this returns before the transition happens.
     * Transitions are serialized by the mutex, and listeners get notifyStateChange only when the
     * transition returns a different state object. The snapshot of the prior state is read under
     * the lock.
     */
    internal fun send(event: Any) {
        coreAudioPlayerLogger.trace { "send event: $event" }
        // The launch returns at once. The transition and any listener notification happen later on
        // the default dispatcher.
        corePlayerScope.launch {
            val (previous, current) = mutex.withLock {
                val prior = currentState
                currentState = stateMachine.transition(currentState, event)
                prior to currentState
            }

            if (current != previous) {

                // These snapshots are built after the mutex is released, so listener callbacks
                // never hold the lock. The previous info is used only for logging.
                val previousStateInfo = PlayerStateInfo.from(previous)
                val currentStateInfo = PlayerStateInfo.from(current)

                coreAudioPlayerLogger.trace {
                    "state changed from $previousStateInfo to $currentStateInfo"
                }

                forEachPlayerListener {
                    // Listeners receive only the new triple of states, not the previous one.
                    onStateChange(currentStateInfo.playbackState, currentStateInfo.bufferingState, currentStateInfo.seekingState)
                }
            }
        }
    }

    internal fun forEachPlayerListener(block: Player.Listener.() -> Unit) {
        // Copying to an array first lets listeners add or remove listeners during a callback
        // without disturbing this loop. Cleared references are skipped without error, and every
        // callback runs on the calling thread.
        listeners.toTypedArray().forEach {
            it.get()?.let(block)
        }
    }

    internal fun forEachAuxiliaryListener(block: Player.AuxiliaryListener.() -> Unit) {
        // Uses the same copy-then-iterate pattern as forEachPlayerListener, so a cleared weak
        // reference is skipped.
        auxiliaryListeners.toTypedArray().forEach {
            it.get()?.let(block)
        }
    }
}
