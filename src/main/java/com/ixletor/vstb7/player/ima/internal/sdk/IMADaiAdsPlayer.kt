/*
 * Wraps a content player so it acts as a server-side ad-insertion player. Most Player calls pass
 * straight to that content player, while ad-aware behaviour is handled here. Listeners attached in
 * init turn the content player's state changes, progress, volume and ID3/emsg metadata into calls
 * on the stream event listener. Ad breaks, the active break and the active ad are pushed in
 * through setters and mirrored to the optional cue point policy handler; when that handler exists,
 * seeks and player listener registration go through it. Positions and durations shown to callers
 * have ad break time removed, and skipAd and discardAdBreak add it back before seeking in stream
 * time.
 */
package com.ixletor.vstb7.player.ima.internal.sdk

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.ad.util.findAdBreakDurationsPriorTo
import com.ixletor.vstb7.player.ad.util.findAdBreakDurationsPriorToPlayheadPosition
import com.ixletor.vstb7.player.ad.util.findAllAdBreaksDuration
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.ima.IMAPlayer
import com.ixletor.vstb7.player.info.playback.FrameType
import com.ixletor.vstb7.player.info.playback.MetaTagText
import com.ixletor.vstb7.player.info.playback.MetadataInformation
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector

import java.lang.ref.WeakReference

/**
 * When adPlaybackPolicyHandler is null, seeks and listener registration fall back to the content
 * player directly, and the initial start position is left untouched. When adEventListenerProxy is
 * null, ad listener registration and skip tracking events are silently dropped.
 */
internal class IMADaiAdsPlayer(
    internal val contentPlayer: Player,
    private val adsRenderingView: FrameLayout,
    private val adEventListenerProxy: AdEventListenerProxy?,
    internal val adPlaybackPolicyHandler: DefaultAdCuePointPlaybackPolicyHandler?,
    private val logger: Logger
) : IMAPlayer, Player {

    /**
     * Assigned an empty list in init; registerAdListener hands listeners to the proxy, not to this
     * list.
     */
    override val adListeners: MutableList<WeakReference<AdEventListener>>
    /**
     * Starts as MAIN; isPlayingAd and playerContext both read it, and nothing in this class sets
     * it to AD.
     */
    internal var internalPlayerContext: PlayerContext = PlayerContext.MAIN
    override var streamId: String? = null
    override var omEventObserver: OpenMeasurementEventObserver? = null
    override var adEventListener: AdEventListener? = null

    /**
     * Set through setStreamEventListener; every notification uses a safe call, so events raised
     * before it is set are lost.
     */
    private var streamEventListener: AdsLoaderManager.StreamEventListener? = null
    /**
     * Set on STARTED and cleared on STOPPING or IDLE. It gates both currentPositionMs and the
     * initial seek done at LOADED.
     */
    private var playbackStarted = false

    // Tracks a pause so that the following start is reported as a resume
    private var playbackPaused = false

    // The initial start position is captured on the first load/play and sought to once the player is loaded
    private var isInitialPlayback = true
    /**
     * The initial start time captured by the first load() or play() call that has a policy
     * handler; 0 means no initial seek is needed.
     */
    private var initialPositionMs = 0L

    /**
     * Writable only through setActiveAdBreak, so this value and the policy handler's copy always
     * change together.
     */
    internal var activeAdBreak: AdBreakInfo? = null
        private set
    internal var activeAd: AdInfo? = null
        private set
    /**
     * Only the map's values are used here, as a list in the map's iteration order, for the
     * ad-duration helpers.
     */
    internal var adBreaks: Map<Double, AdBreakInfo> = mapOf()

    /**
     * Either set explicitly through setCuePoints or filled lazily from the content player on the
     * first getCuePoints call.
     */
    private var cuePointList: List<Long> = emptyList()

    override fun setCuePoints(cuePoints: List<Long>) {
        cuePointList = cuePoints
    }

    /**
     * When no cue points have been set, the content player must be an AdComposedPlayer, because it
     * is cast to read them. A copy is returned, so callers cannot change the cached list.
     */
    override fun getCuePoints(): MutableList<Long> {
        if (cuePointList.isEmpty()) {
            cuePointList = (contentPlayer as AdComposedPlayer).getCuePoints()
        }
        // Still empty after the fallback; the empty copy is returned and the LOADED handler then
        // skips the cue point notification.
        if (cuePointList.isEmpty()) logger.warn { "the cue point list is empty" }
        return cuePointList.toMutableList()
    }

    /**
     * Receives the content player's events and forwards them to the stream event listener. It also
     * drives the pause/resume bookkeeping and the deferred initial seek.
     */
    private val internalPlayerListener = object : Player.Listener {
        override fun onProgressUpdate(currentPositionMs: Long, totalDurationMs: Long) {
            streamEventListener?.onPlaybackProgress()
        }

        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
            when (playbackState) {
                PlaybackState.STARTED -> {
                    playbackStarted = true
                    // A STARTED event reports a resume only if a PAUSED event came before it; the
                    // first start after load reports nothing.
                    if (playbackPaused) {
                        streamEventListener?.onResume()
                        playbackPaused = false
                    }
                }
                // Cue points are re-sent on every LOADED state. The deferred initial seek runs
                // only if playback has not started yet. Example: initialStartTimeMs 60000 is
                // swapped for 1 in load(), and here the handler is asked to seek to 60000.
                PlaybackState.LOADED -> {
                    // Notify while the player is in the PlaybackState.LOADED state
                    val currentCuePoints = getCuePoints()
                    if (currentCuePoints.isNotEmpty()) {
                        adEventListenerProxy?.forEachAdListener {
                            it.onAdCuePointsAvailable(currentCuePoints.toLongArray())
                        }
                    }
                    if (!playbackStarted && initialPositionMs > 0L) {
                        adPlaybackPolicyHandler?.resolveSeekIntent(initialPositionMs)
                    }
                }
                PlaybackState.PAUSED -> {
                    playbackPaused = true
                    streamEventListener?.onPause()
                }
                // Clearing playbackStarted lets a later LOADED state resolve the initial seek
                // again, since initialPositionMs keeps its value.
                PlaybackState.STOPPING, PlaybackState.IDLE -> {
                    playbackStarted = false
                    streamEventListener?.onPlaybackFinished()
                }
                else -> {
                    // Ignore
                }
            }
        }

        override fun onStreamEnded() {
            // Nothing to do on stream end
        }

        override fun onAudioVolumeChanged(newAudioVolume: Float) {
            // The Float volume is truncated toward zero, so for example 0.75 becomes 0.
            streamEventListener?.onVolumeChanged(newAudioVolume.toInt())
        }
    }

    /**
     * Forwards timed metadata as user text. Only TXXX text frames and emsg frames are passed on;
     * any other tag yields null and is skipped.
     */
    private val liveStreamMetadataChangeListener = object : Player.AuxiliaryListener {
        override fun onMetadataInfoChanged(metadataInfo: MetadataInformation) {
            streamEventListener?.apply {
                metadataInfo.metaTags.forEach { metaTag ->
                    val message = when {
                        metaTag.type == FrameType.META_TAG_TEXT_TYPE && metaTag.id == "TXXX" -> {
                            (metaTag as MetaTagText).getText()
                        }
                        metaTag.type == FrameType.META_TAG_EMSG_TYPE -> {
                            // The emsg payload bytes are decoded as UTF-8. A frame without
                            // extended attributes produces null and is not forwarded.
                            metaTag.extendedAttributes?.decodeToString()
                        }
                        else -> {
                            null
                        }
                    }
                    message?.let { text ->
                        logger.trace { "MetadataInformation received: $text" }
                        onUserTextReceived(text)
                    }
                }
            }
        }
    }

    /**
     * Both listeners are attached at construction, so content player events are observed from the
     * start, even before a stream event listener is set.
     */
    init {
        contentPlayer.addListener(internalPlayerListener)
        contentPlayer.addAuxiliaryListener(liveStreamMetadataChangeListener)
        adListeners = mutableListOf()
    }

    /**
     * Always SSAI, because the ads are part of the content stream rather than played by a separate
     * player.
     */
    override val adInsertionType: AdInsertionType
        get() = AdInsertionType.SSAI

    override val adPlayerViews: List<FrameLayout>
        get() = listOf(adsRenderingView)

    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? = contentPlayer.getAllMediaPlaylistItems()


    override var audioVolume: Float
        get() = contentPlayer.audioVolume
        set(value) {
            contentPlayer.audioVolume = value
        }

    override var audioVolumeMuted: Boolean
        get() = contentPlayer.audioVolumeMuted
        set(value) {
            contentPlayer.audioVolumeMuted = value
        }

    override val bufferingState: BufferingState
        get() = contentPlayer.bufferingState

    override val captionSettingsSelector: CaptionSettingsSelector
        get() = contentPlayer.captionSettingsSelector

    override val currentEpochTimeMs: Long
        get() = contentPlayer.currentEpochTimeMs

    override val contentURL: String?
        get() = contentPlayer.contentURL

    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? = contentPlayer.getCurrentMediaPlaylistItem()

    override fun getCurrentMediaPlaylistItemIndex(): Int = contentPlayer.getCurrentMediaPlaylistItemIndex()

    override val currentOffsetFromLiveEdgeMs: Long
        get() = contentPlayer.currentOffsetFromLiveEdgeMs

    /**
     * Returns the content position with the durations of ad breaks before the playhead removed,
     * clamped at 0. Example: if the helper reports 30000 of ads before a stream position of 90000,
     * callers see 60000. With no ad breaks, the content value is returned as is.
     */
    override val currentTimeInWindowMs: Long
        get() {
            return adBreaks.values.toList().let {
                val adBreaksDuration = if (adBreaks.isNotEmpty()) {
                    findAdBreakDurationsPriorToPlayheadPosition(contentPlayer.currentTimeInWindowMs, it)
                } else {
                    0L
                }
                val time = contentPlayer.currentTimeInWindowMs - adBreaksDuration
                if (time >= 0) time else 0L
            }
        }

    /**
     * Returns the stream window length minus the combined length of all known ad breaks, giving
     * the content-only duration used to clamp seekForward.
     */
    override val currentWindowDurationMs: Long
        get() {
            return adBreaks.values.toList().let {
                val adBreaksDuration = if (adBreaks.isNotEmpty()) {
                    findAllAdBreaksDuration(it)
                } else {
                    0L
                }

                contentPlayer.currentWindowDurationMs - adBreaksDuration
            }
        }

    override var drmDelegate: DRMDelegate?
        get() = contentPlayer.drmDelegate
        set(value) {
            contentPlayer.drmDelegate = value
        }

    /**
     * Reads the raw ExoPlayer directly and keeps ad time in the result, unlike
     * currentTimeInWindowMs. It returns 0 until playback has started or when the raw player is not
     * an ExoPlayer. For live windows, positionInFirstPeriodMs is added so the value is measured
     * from the start of the period.
     */
    internal val currentPositionMs: Long
        get() {
            val player = rawPlayer as? ExoPlayer
            var positionMs = 0L
            if (player != null && playbackStarted) {
                val currentTimeline = player.currentTimeline
                if (currentTimeline.isEmpty) {
                    return player.currentPosition
                }
                val window = Timeline.Window()
                player.currentTimeline.getWindow(player.currentMediaItemIndex, window)
                // Live positions are offset by the window's start
                positionMs = if (window.isLive) player.currentPosition + window.positionInFirstPeriodMs else player.currentPosition
            }
            return positionMs
        }

    /**
     * Returns the raw ExoPlayer duration, including ads, or 0 when the raw player is not an
     * ExoPlayer.
     */
    internal val duration: Long
        get() {
            return (rawPlayer as? ExoPlayer)?.duration ?: 0
        }

    override val isLive: Boolean
        get() = contentPlayer.isLive

    override val isPlayingAd: Boolean
        get() = internalPlayerContext == PlayerContext.AD

    override fun getMediaPlaylistItemCount(): Int = contentPlayer.getMediaPlaylistItemCount()

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = contentPlayer.mediaSessionToken

    override fun getNextMediaPlaylistItemIndex(): Int = contentPlayer.getNextMediaPlaylistItemIndex()

    override val playbackProperties: PlaybackProperties
        get() = contentPlayer.playbackProperties

    override var playbackRateFactor: Float
        /**
         * The annotation only declares the exception for Java callers; the getter itself just
         * delegates.
         */
        @Throws(InterruptedException::class)
        get() = contentPlayer.playbackRateFactor
        set(value) {
            contentPlayer.playbackRateFactor = value
        }

    override val playbackState: PlaybackState
        get() = contentPlayer.playbackState

    override val playerAdapter: PlayerAdapter
        get() = contentPlayer.playerAdapter

    override val playerContext: PlayerContext
        get() = internalPlayerContext

    override val playerView: FrameLayout?
        get() = contentPlayer.playerView

    override var preferredAudioMimeTypes: Array<String>?
        get() = contentPlayer.preferredAudioMimeTypes
        set(value) {
            contentPlayer.preferredAudioMimeTypes = value
        }

    override var preferredVideoMimeTypes: Array<String>?
        get() = contentPlayer.preferredVideoMimeTypes
        set(value) {
            contentPlayer.preferredVideoMimeTypes = value
        }

    override fun getPreviousMediaPlaylistItemIndex(): Int = contentPlayer.getPreviousMediaPlaylistItemIndex()

    override val rawPlayer: Any?
        get() = contentPlayer.rawPlayer

    override var resizeMode: ResizeMode
        get() = contentPlayer.resizeMode
        set(value) {
            contentPlayer.resizeMode = value
        }

    override val seekingState: SeekingState
        get() = contentPlayer.seekingState

    override var subtitleBottomMarginPosition: Int
        get() = contentPlayer.subtitleBottomMarginPosition
        set(value) {
            contentPlayer.subtitleBottomMarginPosition = value
        }

    override val subtitleView: FrameLayout?
        get() = contentPlayer.subtitleView

    override fun abort(error: Error) = contentPlayer.abort(error)

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo = contentPlayer.activeTrackVariant(type)

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) = contentPlayer.addAuxiliaryListener(listener)

    /**
     * When a policy handler exists, the listener is registered with the handler instead of the
     * content player.
     */
    override fun addListener(listener: Player.Listener) {
        adPlaybackPolicyHandler?.addPlayerListener(listener)
            ?: contentPlayer.addListener(listener)
    }

    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        contentPlayer.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        contentPlayer.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> = contentPlayer.availableMimeType(type)

    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> = contentPlayer.availableTrackVariants(type)

    override fun clearMediaPlaylist() {
        contentPlayer.clearMediaPlaylist()
    }

    /**
     * Seeks to just past the active break, in stream time. The break's offset plus its length is
     * shifted by the ad time before it, and 1000 ms is added. Example: a break at 120000 lasting
     * 30000 with 15000 of earlier ads leads to a seek to 166000. It calls contentPlayer.seek
     * directly, bypassing the policy handler, and does nothing when no break is active.
     */
    override fun discardAdBreak() {
        activeAdBreak?.let { activeAdBreak ->
            val adBreaksDuration = if (adBreaks.isNotEmpty()) {
                findAdBreakDurationsPriorTo((activeAdBreak.adBreakStartTimeOffsetMs).toLong(), adBreaks.values.toList())
            } else {
                0L
            }
            val adBreakEndTimeMs = (activeAdBreak.adBreakStartTimeOffsetMs + activeAdBreak.durationMs) +
                adBreaksDuration.toDouble() + 1_000
            contentPlayer.seek(adBreakEndTimeMs.toLong())
        }
    }

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        contentPlayer.getAllMediaPlaylistItemsAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        contentPlayer.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override fun getMaxSupportedSecuredDecoderInstances(mimeType: String, tunnelingMode: Boolean): Int =
        contentPlayer.getMaxSupportedSecuredDecoderInstances(mimeType, tunnelingMode)

    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? {
        return contentPlayer.getMediaPlaylistItemAt(index)
    }

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {
        contentPlayer.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        contentPlayer.getMediaPlaylistItemCountAsync(callback)
    }

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override fun getThumbnail(positionMs: Long, thumbnailHandler: (thumbnail: Bitmap) -> Unit) =
        contentPlayer.getThumbnail(positionMs, thumbnailHandler)

    override fun getThumbnailUrl(positionMs: Long): String? = contentPlayer.getThumbnailUrl(positionMs)

    override fun hasNextMediaPlaylistItem(): Boolean = contentPlayer.hasNextMediaPlaylistItem()

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        contentPlayer.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItem(): Boolean = contentPlayer.hasPreviousMediaPlaylistItem()

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        contentPlayer.hasPreviousMediaPlaylistItemAsync(callback)
    }

    /**
     * The configured start time is captured only once; later calls reuse initialPositionMs. The
     * content player then starts at 1 ms when an initial seek is pending, or at 0 otherwise. The
     * real seek happens at LOADED, through the policy handler.
     */
    override fun load() {
        // Start at 1ms when an initial position is set; the seek to it is resolved once the player is loaded
        adPlaybackPolicyHandler?.let {
            if (isInitialPlayback) {
                initialPositionMs = contentPlayer.playbackProperties.initialStartTimeMs
                isInitialPlayback = false
            }
            // Example: a captured 60000 gives 1 here, while a captured 0 keeps 0, so no seek is
            // resolved later.
            contentPlayer.playbackProperties.initialStartTimeMs = if (initialPositionMs > 0) 1 else 0
        }
        contentPlayer.load()
    }

    override fun moveMediaPlaylistItem(oldIndex: Int, newIndex: Int) {
        contentPlayer.moveMediaPlaylistItem(oldIndex, newIndex)
    }

    override fun pause() {
        contentPlayer.pause()
    }

    /**
     * Same capture-and-replace step as load(), so whichever of the two is called first records the
     * initial position.
     */
    override fun play() {
        // Start at 1ms when an initial position is set; the seek to it is resolved once the player is loaded
        adPlaybackPolicyHandler?.let {
            if (isInitialPlayback) {
                initialPositionMs = contentPlayer.playbackProperties.initialStartTimeMs
                isInitialPlayback = false
            }
            contentPlayer.playbackProperties.initialStartTimeMs = if (initialPositionMs > 0) 1 else 0
        }
        contentPlayer.play()
    }

    /**
     * If the stream already failed to load, the new listener receives that error right away and is
     * not registered. Without a proxy, registration does nothing.
     */
    override fun registerAdListener(adListener: AdEventListener) {
        adEventListenerProxy?.streamLoadingError?.let {
            adListener.onAdError(it)
            return
        }
        adEventListenerProxy?.registerAdListener(adListener)
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) = contentPlayer.removeAuxiliaryListener(listener)

    override fun removeListener(listener: Player.Listener) {
        adPlaybackPolicyHandler?.removePlayerListener(listener)
            ?: contentPlayer.removeListener(listener)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        contentPlayer.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        contentPlayer.removeMediaPlaylistItems(fromIndex, toIndex)
    }

    override fun replaceAdTagParameters(adTagParameters: Map<String, String>?) {
        // Forwarded to the ad loader side through the stream event listener; the call is dropped
        // if no listener is set yet.
        streamEventListener?.onReplaceAdTagParameters(adTagParameters)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    override fun seek(positionMs: Long, seekPreference: SeekPreference?) {
        // Without a policy handler, the seek goes straight to the content player.
        adPlaybackPolicyHandler?.resolveSeekIntent(positionMs, seekPreference) ?: contentPlayer.seek(positionMs, seekPreference)
    }

    /**
     * With a policy handler, the target is the ad-free position minus the preferred back
     * increment, floored at 0 and resolved as an EXACT seek. Example: position 5000 with a 10000
     * increment gives 0. If no increment is configured, the inner let yields null, and the elvis
     * falls through to contentPlayer.seekBack().
     */
    override fun seekBack() {
        adPlaybackPolicyHandler?.let {
            val increment = playbackProperties.preferredSeekBackIncrementMs?.toLong()
            increment?.let {
                val seekTime = currentTimeInWindowMs - increment
                adPlaybackPolicyHandler.resolveSeekIntent(if (seekTime < 0) 0 else seekTime, SeekPreference.EXACT)
            }
        } ?: run {
            contentPlayer.seekBack()
        }
    }

    /**
     * Mirrors seekBack, but the target is capped at the ad-free window duration. Example: position
     * 50000, increment 30000 and duration 70000 give 70000. With no forward increment,
     * contentPlayer.seekForward() is used instead.
     */
    override fun seekForward() {
        adPlaybackPolicyHandler?.let {
            val increment = playbackProperties.preferredSeekForwardIncrementMs?.toLong()
            increment?.let {
                val seekTime = currentTimeInWindowMs + increment
                adPlaybackPolicyHandler.resolveSeekIntent(if (seekTime > currentWindowDurationMs) currentWindowDurationMs else seekTime, SeekPreference.EXACT)
            }
        } ?: run {
            contentPlayer.seekForward()
        }
    }

    override fun seekTo(mediaPlaylistItemIndex: Int, progressMilliseconds: Long) {
        contentPlayer.seekTo(mediaPlaylistItemIndex, progressMilliseconds)
    }

    override fun seekToLiveEdge() {
        contentPlayer.seekToLiveEdge()
    }

    override fun seekToNextMediaPlaylistItem() {
        contentPlayer.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        contentPlayer.seekToPreviousMediaPlaylistItem()
    }

    override fun send(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, metadata: StreamTimelineMetadata?) {
        contentPlayer.send(streamTimelineEvent, suggestedAction, metadata)
    }

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun setPreferredBitrateThresholds(lowBps: Int, highBps: Int) {
        contentPlayer.setPreferredBitrateThresholds(lowBps, highBps)
    }

    override fun setPreferredMimeTypes(type: TrackVariantInfo.Type, preferredMimeTypes: Array<String>) {
        contentPlayer.setPreferredMimeTypes(type, preferredMimeTypes)
    }

    override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, peakBps: Int) {
        contentPlayer.setPreferredPeakBitrateThreshold(type, peakBps)
    }

    override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) {
        contentPlayer.setPreferredTrackVariant(type, variantInfo)
    }

    override fun setRepeatMode(repeatOne: Boolean, repeatAll: Boolean) {
        contentPlayer.setRepeatMode(repeatOne, repeatAll)
    }

    override fun setShuffleMode(enabled: Boolean, newOrder: IntArray?, seed: Long?) {
        contentPlayer.setShuffleMode(enabled, newOrder, seed)
    }

    override fun stop() {
        contentPlayer.stop()
    }

    override fun unregisterAdListener(adListener: AdEventListener) {
        adEventListenerProxy?.unregisterAdListener(adListener)
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        contentPlayer.updateMediaMetadata(mediaMetadata)
    }

    /**
     * Seeks to the end of the active ad in stream time: its offset plus its length plus the ad
     * time before it. Example: an ad at 130000 lasting 15000 with 20000 of earlier ads gives
     * 165000. The skip event is sent and the seek is made only for a positive target. Nothing
     * happens when no ad is active, and the policy handler is bypassed.
     */
    override fun skipAd() {
        var timeToSeek = 0L
        activeAd?.let { ad ->
            val adsBeforeAdBreakDuration = if (adBreaks.isNotEmpty()) {
                findAdBreakDurationsPriorTo((ad.adStartTimeOffsetMs).toLong(), adBreaks.values.toList())
            } else {
                0L
            }
            timeToSeek = (ad.adStartTimeOffsetMs + ad.durationMs).toLong() + adsBeforeAdBreakDuration
            if (timeToSeek > 0) {
                adEventListenerProxy?.onAdTrackingEvent(AdTrackingEvent.AD_SKIPPED_EVENT)
            }
        }
        if (timeToSeek > 0) {
            contentPlayer.seek(timeToSeek)
        }
    }

    /**
     * Replaces the break map used by the time conversions and gives the same breaks, as a list, to
     * the policy handler.
     */
    internal fun setAdBreakInfo(adBreaks: Map<Double, AdBreakInfo>) {
        this.adBreaks = adBreaks
        adPlaybackPolicyHandler?.setAdHandlingContext(adBreaks.values.toList())
    }

    /**
     * Keeps this class's active break and the policy handler's copy in step; null clears both.
     */
    internal fun setActiveAdBreak(adBreak: AdBreakInfo?) {
        activeAdBreak = adBreak
        adPlaybackPolicyHandler?.activeAdBreak = adBreak
    }

    /**
     * Keeps this class's active ad and the policy handler's copy in step; skipAd reads the local
     * copy.
     */
    internal fun setActiveAd(ad: AdInfo?) {
        activeAd = ad
        adPlaybackPolicyHandler?.activeAd = ad
    }

    /**
     * Until this is called, playback, pause, resume, volume and metadata events, and ad tag
     * parameter replacements, are not forwarded.
     */
    internal fun setStreamEventListener(streamEventListener: AdsLoaderManager.StreamEventListener) {
        this.streamEventListener = streamEventListener
    }
}
