/*
 * Adapts a Google Cast session's RemoteMediaClient to the PlayerAdapter interface, so the player's
 * commands drive a receiver device. The client is taken from the session inside an init coroutine.
 * From then on, receiver callbacks become listener calls: status changes become RemoteMediaEvent
 * codes, media errors become Error objects, and progress arrives every second. Commands such as
 * loadMedia, play, seek and track selection are launched on the main dispatcher, and most of their
 * results are only logged when they fail. Tracks are cached after each load result and back every
 * track query and selection. dispose detaches the callbacks and clears the client, after which
 * commands do nothing.
 */
package com.ixletor.vstb7.cast.internal

import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.annotation.VisibleForTesting
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.cast.computeRemoteMediaClientPlaybackRate
import com.ixletor.vstb7.cast.model.CastAsset
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * An implementation of [PlayerAdapter] for [RemoteMediaClient] Google Cast SDK.
 */
internal class CastPlayerAdapter(
    private val castSession: CastSession,
    @get:VisibleForTesting
    internal val listener: RemoteMediaEventListener,
    private val logger: Logger
) : PlayerAdapter {
    /**
     * Event codes for onRemoteMediaEvent, counted up from CAST_EV_BASE, so STARTED is 1 and
     * UNKNOWN_EVENT is 8.
     */
    companion object {
        @RemoteMediaEvent
        private const val CAST_EV_BASE = 0

        @RemoteMediaEvent
        const val CAST_EV_STARTED = CAST_EV_BASE + 1

        @RemoteMediaEvent
        const val CAST_EV_PAUSED = CAST_EV_BASE + 2

        @RemoteMediaEvent
        const val CAST_EV_ENDED = CAST_EV_BASE + 3

        @RemoteMediaEvent
        const val CAST_EV_IDLE = CAST_EV_BASE + 4

        @RemoteMediaEvent
        const val CAST_EV_BUFFERING_START = CAST_EV_BASE + 5

        @RemoteMediaEvent
        const val CAST_EV_BUFFERING_END = CAST_EV_BASE + 6

        @RemoteMediaEvent
        const val CAST_EV_LOADING = CAST_EV_BASE + 7

        @RemoteMediaEvent
        const val CAST_EV_UNKNOWN_EVENT = CAST_EV_BASE + 8

        private const val TRACK_TYPE_TEXT = 1
        private const val TRACK_TYPE_AUDIO = 2
        private const val TRACK_TYPE_VIDEO = 3
    }

    @Suppress("VisualUseSuper")
    interface RemoteMediaEventListener : PlayerAdapter.Listener {
        /**
         * This class passes only the event type, so the numbers always arrive as -1 and the
         * strings as empty.
         */
        fun onRemoteMediaEvent(@RemoteMediaEvent eventType: Int, value1: Long = -1, value2: Long = -1, value3: Long = -1, sArg1: String = "", sArg2: String = "")
    }

    /**
     * Assigned in the init coroutine, so it is null until that coroutine runs and null again after
     * dispose. Every use goes through a safe call, so commands issued in those windows do nothing.
     */
    internal var remoteMediaClient: RemoteMediaClient? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later commands still
     * run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override val adPlayerViews: List<FrameLayout>? = null

    /**
     * Uninitialized until setPreferredTrackVariant first assigns it; that method checks
     * isInitialized before reading it.
     */
    private lateinit var activeVariant: TrackVariantInfo
    /**
     * Filled only by getAllAvailableTracksFromReceiver, so every track query returns nothing
     * before the first load result.
     */
    private var availableTracks: Array<TrackVariantInfo> = arrayOf()

    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onAdBreakStatusUpdated() {
            logger.debug { "Ad break status updated" }
        }

        override fun onMediaError(mediaError: MediaError) {
            logger.debug { "Media error: $mediaError" }
            // A missing detailed error code becomes 999, and a null reason becomes an empty
            // string, before the error reaches onError.
            val error = Error.create(mediaError.detailedErrorCode?.toInt() ?: 999,
                    mediaError.reason ?: "", mediaError.type)
            listener.onError(error)
        }

        override fun onMetadataUpdated() {
            logger.debug { "Metadata updated" }
        }

        override fun onPreloadStatusUpdated() {
            logger.debug { "Preload status updated" }
        }

        override fun onQueueStatusUpdated() {
            logger.debug { "Queue status updated" }
        }

        override fun onSendingRemoteMediaRequest() {
            logger.debug { "Sending remote media request" }
        }

        override fun onStatusUpdated() {
            logger.debug { "Player status updated" }

            // A null state, from no client or no status yet, matches no branch and sends no state
            // event.
            when (remoteMediaClient?.mediaStatus?.playerState) {
                MediaStatus.PLAYER_STATE_IDLE -> {
                    logger.debug { "Player idle, reason: ${remoteMediaClient?.idleReason}" }

                    listener.onRemoteMediaEvent(CAST_EV_IDLE)
                }
                MediaStatus.PLAYER_STATE_BUFFERING -> listener.onRemoteMediaEvent(CAST_EV_BUFFERING_START)
                MediaStatus.PLAYER_STATE_PLAYING -> listener.onRemoteMediaEvent(CAST_EV_STARTED)
                MediaStatus.PLAYER_STATE_PAUSED -> listener.onRemoteMediaEvent(CAST_EV_PAUSED)
                MediaStatus.PLAYER_STATE_LOADING -> listener.onRemoteMediaEvent(CAST_EV_LOADING)
                MediaStatus.PLAYER_STATE_UNKNOWN -> listener.onRemoteMediaEvent(CAST_EV_UNKNOWN_EVENT)
            }

            // Also sent whenever the approximate position equals the stream duration, in addition
            // to the state event above. With no client or a zero duration, ENDED is not sent.
            if ((remoteMediaClient?.streamDuration ?: 0L) > 0L &&
                remoteMediaClient?.approximateStreamPosition == remoteMediaClient?.streamDuration) {
                listener.onRemoteMediaEvent(CAST_EV_ENDED)
            }
        }
    }

    private val remoteMediaClientAdsInfoCallback = object : RemoteMediaClient.ParseAdsInfoCallback {
        // Tells the client how to read ad state from each MediaStatus: the playing flag comes from
        // the status, and ad breaks come from its media info, or null without one.
        override fun parseIsPlayingAdFromMediaStatus(mediaStatus: MediaStatus): Boolean = mediaStatus.isPlayingAd

        override fun parseAdBreaksFromMediaStatus(mediaStatus: MediaStatus): List<AdBreakInfo>? = mediaStatus.mediaInfo?.adBreaks
    }

    /**
     * Registered in init with a 1000 ms interval. Each tick forwards event code 104 with progress
     * and duration in ms plus the current wall-clock time.
     */
    private val remoteMediaClientProgressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
        listener.onEvent(104, progressMs, durationMs, System.currentTimeMillis())
    }

    override var playbackProperties = PlaybackProperties()
    override lateinit var mediaSession: MediaSessionCompat
    override var repeatPlaybackOnStreamEnd: Boolean = false
    override var streamId: String? = null

    /**
     * PLAYER_STATE_UNKNOWN when there is no client.
     */
    val playerState: Int
        get() = remoteMediaClient?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN

    override val playerView: FrameLayout? = null

    /**
     * Exposes the Cast client itself, which is null before the init coroutine runs and after
     * dispose.
     */
    override val rawPlayer: Any?
        get() = remoteMediaClient

    override val captionSettingSelector: CaptionSettingsSelector
        get() = TODO("Not yet implemented")

    /**
     * AD only when a client exists and reports an ad playing; having no client counts as MAIN.
     */
    val playerContext: PlayerContext
        get() = remoteMediaClient?.takeIf { it.isPlayingAd }?.run {
            PlayerContext.AD
        } ?: PlayerContext.MAIN

    override val isPlayingAudioStream: Boolean
        get() = TODO("Not yet implemented")

    /**
     * -1.0 when there is no client or no status yet.
     */
    override val playbackRate: Float
        get() = remoteMediaClient?.mediaStatus?.playbackRate?.toFloat() ?: -1.0f

    override val resizeMode: ResizeMode
        get() = ResizeMode.FIT

    override val subtitleView: FrameLayout? = null

    override val isLive: Boolean
        get() = remoteMediaClient?.isLiveStream ?: false

    override val isPlayingAd: Boolean
        get() = remoteMediaClient?.isPlayingAd ?: false

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = null

    init {
        // Storing the client and registering on it happen in one coroutine, so the callback, the
        // ads parser and the progress listener are attached as soon as the client is set. A
        // session without a client leaves all three unregistered.
        coroutineScope.launch {
            remoteMediaClient = castSession.remoteMediaClient
            remoteMediaClient?.run {
                registerCallback(remoteMediaClientCallback)
                setParseAdsInfoCallback(remoteMediaClientAdsInfoCallback)
                addProgressListener(remoteMediaClientProgressListener, 1000L)
            }
        }
    }

    override fun updateMediaMetadata(mediaMetadata: android.media.MediaMetadata) {
        // Not implemented
    }

    /**
     * Not supported for cast playback; use [loadMedia] instead.
     */
    override fun load() {
        throw IllegalStateException("Should use [loadMedia] function instead")
    }

    /**
     * The request is built on the calling thread and sent from a main-dispatcher coroutine. The
     * result callback refreshes availableTracks whether the load succeeded or not, after logging
     * any failure.
     */
    fun loadMedia(castAsset: CastAsset, mediaMetadata: MediaMetadata) {
        // Build the load request and send it to the receiver
        val mediaLoadRequest = buildMediaLoadRequest(castAsset, mediaMetadata)

        coroutineScope.launch {
            remoteMediaClient?.load(mediaLoadRequest)?.setResultCallback {
                logRemoteMediaClientCallStatus(it)
                getAllAvailableTracksFromReceiver()
            }
        }
    }

    @Suppress("ControlFlowWithEmptyBody")
    private fun buildMediaLoadRequest(castAsset: CastAsset, mediaMetadata: MediaMetadata): MediaLoadRequestData {
        val mediaInfo = buildMediaInfo(castAsset, mediaMetadata)

        // Autoplay is on and no queue is set, so the receiver plays the single item as soon as it
        // loads.
        val loadRequest = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setQueueData(null)
            .setAutoplay(true)

        val initialPlaybackPosition = castAsset.platformAsset.initialPlaybackPositionMs

        // -1 sends no start time and leaves the receiver's default. Any value from 0 up is sent: 0
        // starts explicitly at the beginning, and 30000 starts 30 s in.
        if (initialPlaybackPosition > -1) {
            loadRequest.setCurrentTime(initialPlaybackPosition)
        }

        return loadRequest.build()
    }

    private fun buildMediaInfo(castAsset: CastAsset, mediaMetadata: MediaMetadata, mediaTracks: List<MediaTrack>? = null): MediaInfo {
        // A new Moshi instance is built on each call. The wrapper puts the asset under a castAsset
        // key, and that JSON becomes the receiver's custom data.
        val moshi = Moshi.Builder().build()
        val moshiAdapter = moshi.adapter(CastAssetWrapper::class.java)

        val exactAssetAdapted = JSONObject(moshiAdapter.toJson(CastAssetWrapper(castAsset)))
        logger.trace { "Custom data: $exactAssetAdapted" }
        logger.trace { "Media metadata: $mediaMetadata" }

        val builder = MediaInfo.Builder(castAsset.platformAsset.mediaID)
            .setCustomData(exactAssetAdapted)
            .setMetadata(mediaMetadata)

        if (mediaTracks != null) {
            builder.setMediaTracks(mediaTracks)
        }

        return builder.build()
    }

    /**
     * play and pause dispatch to Main without immediate, so they run after the current main-thread
     * work, unlike seek and stop.
     */
    override fun play() {
        coroutineScope.launch {
            remoteMediaClient?.play()?.setResultCallback { logRemoteMediaClientCallStatus(it) }
        }
    }

    override fun pause() {
        coroutineScope.launch {
            remoteMediaClient?.pause()?.setResultCallback { logRemoteMediaClientCallStatus(it) }
        }
    }

    override fun seek(position: Long, preference: SeekPreference?) {
        // A non-null preference is only warned about; the seek still targets the exact position.
        if (preference != null) {
            logger.warn { "Seek preference is not supported for cast playback" }
        }

        // RESUME_STATE_PLAY makes the receiver play after the seek, even if it was paused.
        val options = MediaSeekOptions.Builder().setPosition(position).setResumeState(MediaSeekOptions.RESUME_STATE_PLAY).build()
        seek(options)
    }

    override fun seekBack() {
        remoteMediaClient?.apply {
            // Nothing happens without a client or a configured increment. At 5000 ms with a 10000
            // ms step the target is -5000, so no seek is sent; it is not clamped to 0.
            playbackProperties.preferredSeekBackIncrementMs?.toLong()?.let {
                val position = approximateStreamPosition - it

                if (position >= 0) {
                    val options = MediaSeekOptions.Builder().setPosition(position).setResumeState(MediaSeekOptions.RESUME_STATE_PLAY).build()
                    this@CastPlayerAdapter.seek(options)
                }
            }
        }
    }

    override fun seekForward() {
        remoteMediaClient?.apply {
            playbackProperties.preferredSeekForwardIncrementMs?.toLong()?.let {
                val position = approximateStreamPosition + it

                // Targets past the duration are dropped, not clamped. At 55000 of 60000 ms with a
                // 10000 ms step, 65000 exceeds 60000, so nothing is sent.
                if (position <= streamDuration) {
                    val options = MediaSeekOptions.Builder().setPosition(position).setResumeState(MediaSeekOptions.RESUME_STATE_PLAY).build()
                    this@CastPlayerAdapter.seek(options)
                }
            }
        }
    }

    override fun seekToLiveEdge() {
        // An infinite seek asks the receiver for the live edge rather than a fixed position.
        val options = MediaSeekOptions.Builder().setIsSeekToInfinite(true).setResumeState(MediaSeekOptions.RESUME_STATE_PLAY).build()
        seek(options)
    }

    private fun seek(options: MediaSeekOptions) {
        // Main.immediate runs the block at once when already on the main thread, so a seek goes
        // out in the caller's order.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            remoteMediaClient?.seek(options)?.setResultCallback { logRemoteMediaClientCallStatus(it) }
        }
    }

    override fun stop() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            remoteMediaClient?.run {
                // Once the stop request completes, a fresh status is requested from the receiver,
                // and only that second request's failure is logged.
                stop().addStatusListener {
                    val result = this.requestStatus()
                    result.setResultCallback { logRemoteMediaClientCallStatus(it) }
                }
            }
        }
    }

    // Detaches from the remote client and notifies the listener that the player was disposed.
    override fun dispose() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // The listeners are removed before the field is cleared, because afterwards the client
            // can no longer be reached to unregister them.
            remoteMediaClient?.run { unregisterCallback(remoteMediaClientCallback) }
            remoteMediaClient?.run { removeProgressListener(remoteMediaClientProgressListener) }

            remoteMediaClient = null

            // Event 110 is sent only after the client is cleared, so code reacting to it sees a
            // detached adapter.
            listener.onEvent(110)
        }
    }

    /**
     * Returns NONE when there is no client, status or active ID list, and UNKNOWN when IDs exist
     * but none match the type, as before a load result fills availableTracks.
     */
    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        this.remoteMediaClient?.mediaStatus?.activeTrackIds?.let { activeTrackIds ->
            this.availableTracks.forEach {
                // Track IDs are stored as strings and parsed back to Long here. The first track in
                // availableTracks order that is both active and of the requested type wins.
                if (activeTrackIds.contains(it.id.toLong()) && it.type == type) {
                    logger.info { "Active track variant: $it" }
                    return it
                }
            }

            logger.error { "No active track variant found" }

            return TrackVariantInfo.UNKNOWN
        }

        return TrackVariantInfo.NONE
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        val filteredTracks = availableTracks.filter { it.type == type }

        // toSet removes duplicates while keeping first-seen order, so two audio tracks of
        // "audio/mp4" yield one entry.
        return filteredTracks.map { it.mimeType.toString() }.toSet().toTypedArray()
    }

    /**
     * Any Cast track type other than audio, text or video maps to UNKNOWN.
     */
    private fun getTrackVariantInfoType(trackType: Int) = when(trackType) {
        MediaTrack.TYPE_AUDIO -> TrackVariantInfo.Type.AUDIO
        MediaTrack.TYPE_TEXT -> TrackVariantInfo.Type.TEXT
        MediaTrack.TYPE_VIDEO -> TrackVariantInfo.Type.VIDEO
        else -> TrackVariantInfo.Type.UNKNOWN
    }

    /**
     * Like availableMimeType, this returns an empty array before any load result.
     */
    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        // toTypedArray returns a new array, so callers cannot change the cached tracks through it.
        val specificAvailableTracks = availableTracks.filter { it.type == type }
        logger.trace { "Available $type tracks: $specificAvailableTracks" }
        return specificAvailableTracks.toTypedArray()
    }

    override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) {
        // Matching uses type and language, not the requested ID, so every variant sharing the
        // language is sent. For example, two English audio tracks with IDs 3 and 4 give the list
        // [3, 4].
        val trackVariants = availableTracks.filter {
            it.type == variantInfo.type && it.languageCode == variantInfo.languageCode
        }

        if (trackVariants.isEmpty()) {
            logger.error { "No matching track variant found" }

            return
        }

        val trackIds = mutableListOf<Long>()
        // Stays NONE when every match equals activeVariant; an empty ID list is then sent, and on
        // success activeVariant stays NONE.
        var selectedVariant: TrackVariantInfo = TrackVariantInfo.NONE
        // The matching variants are collected and sent in one request. A variant equal to
        // activeVariant is left out and activeVariant becomes NONE, so choosing it again
        // deselects it.
        trackVariants.forEach { trackVariant ->
            if (::activeVariant.isInitialized) {
                if (activeVariant.id == trackVariant.id) {
                    activeVariant = TrackVariantInfo.NONE
                } else {
                    trackIds.add(trackVariant.id.toLong())
                    selectedVariant = trackVariant
                }
            } else {
                trackIds.add(trackVariant.id.toLong())
                selectedVariant = trackVariant
            }
        }

        // Set Active Media Track for cast receiver
        remoteMediaClient?.setActiveMediaTracks(trackIds.toLongArray())?.setResultCallback(object: ResultCallback<RemoteMediaClient.MediaChannelResult> {
            override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                handleChannelResult(result)
            }

            private fun handleChannelResult(castResult: RemoteMediaClient.MediaChannelResult) {
                if (!castResult.status.isSuccess) {
                    logger.error { "Failed to set active media tracks: ${castResult.status}" }
                } else {
                    logger.info { "Active track variant set: $selectedVariant" }

                    activeVariant = selectedVariant
                }
            }
        })
    }

    /**
     * Rebuilds the whole cache from the receiver's current media info. With no client, status,
     * info or track list, the cache becomes empty.
     */
    internal fun getAllAvailableTracksFromReceiver() {
        val availableTrackVariants = mutableListOf<TrackVariantInfo>()
        remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks?.forEach { mediaTrack ->
            val trackVariant = mediaTrack.toTrackVariantInfo()

            availableTrackVariants.add(trackVariant)
        }

        availableTracks = availableTrackVariants.toTypedArray()
    }

    /**
     * A null content type or language becomes an empty string, so a track with no language matches
     * only variants whose languageCode is also empty.
     */
    private fun MediaTrack.toTrackVariantInfo(): TrackVariantInfo {
        return TrackVariantInfo.Builder()
            .id(id.toString())
            .type(getTrackVariantInfoType(type))
            .mimeType(contentType ?: "")
            .languageCode(language ?: "")
            .build()
    }

    override fun setPlaybackRate(speed: Float) {
        // The float speed is converted by computeRemoteMediaClientPlaybackRate before it is sent.
        val playbackRate = computeRemoteMediaClientPlaybackRate(speed)

        coroutineScope.launch {
            remoteMediaClient?.setPlaybackRate(playbackRate)?.setResultCallback { logRemoteMediaClientCallStatus(it) }
        }
    }

    /**
     * Reads 0 when muted or when there is no status, otherwise the receiver's stream volume.
     * Setting sends the value asynchronously, so an immediate read may still show the old volume.
     */
    override var audioVolume: Float
        get() = remoteMediaClient?.mediaStatus?.let { if (it.isMute) 0f else it.streamVolume.toFloat() } ?: 0f
        set(volume) {
        coroutineScope.launch {
            remoteMediaClient?.setStreamVolume(volume.toDouble())?.setResultCallback { logRemoteMediaClientCallStatus(it) }
        }
    }

    /**
     * Only results whose status is present and unsuccessful are logged, at debug level; null
     * results and successes are ignored.
     */
    internal fun logRemoteMediaClientCallStatus(result: RemoteMediaClient.MediaChannelResult?) {
        result?.let {
            // Debugging purposes
            val status = it.status
            if (status != null && !status.isSuccess) {
                val statusCode = status.statusCode
                val statusMessage = status.statusMessage
                logger.debug { "Remote media client call failed: $statusCode $statusMessage" }
            }
        }
    }

    /**
     * Lets lint check that onRemoteMediaEvent receives one of the listed codes.
     */
    @IntDef(CAST_EV_BASE, CAST_EV_STARTED, CAST_EV_PAUSED, CAST_EV_ENDED, CAST_EV_IDLE, CAST_EV_BUFFERING_START, CAST_EV_BUFFERING_END, CAST_EV_LOADING, CAST_EV_UNKNOWN_EVENT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RemoteMediaEvent

    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaTrackType

    /**
     * Its generated Moshi adapter is what buildMediaInfo uses to serialize the asset.
     */
    @JsonClass(generateAdapter = true)
    data class CastAssetWrapper(val castAsset: CastAsset)

    /**
     * An empty string when there is no client, no media info or no content URL.
     */
    val contentURL: String
        get() = remoteMediaClient?.mediaInfo?.contentUrl.orEmpty()
}
