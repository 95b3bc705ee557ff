/*
 * Wraps a content player so it also acts as an IMA ad player: nearly every Player call and
 * property goes straight to contentPlayer, and ad behaviour is added on top. At construction it
 * registers a state listener on the content player. If an SSAI request arrives without an ad tag
 * URL, it builds a stream URL into the request, then hands the request and an internal ad listener
 * to the content player's adapter. Ad callbacks from the adapter return through
 * internalAdEventListener, which wraps errors, logs, and relays each event on the main thread to
 * adEventListener and then through forEachAdListener. Cue points are read lazily from the content
 * player and announced again each time it reports the LOADED state.
 */
package com.ixletor.vstb7.player.ima.internal.exo

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.AdViewProvider
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.ima.IMAPlayer
import com.ixletor.vstb7.player.ima.internal.logger
import com.ixletor.vstb7.player.ima.model.csai.CSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.live.LiveSSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.vod.VodSSAIAdsRequest
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector

import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.CustomImaServerSideAdInsertionUriBuilder

import com.google.android.exoplayer2.util.Assertions

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * contentPlayer must also be an AdComposedPlayer, because cuePoints and adPlayerViews cast it
 * unchecked and would throw ClassCastException otherwise. adRequest may be changed during
 * construction, since its adTagUrl is filled in for SSAI. adUIVisibilityPreference is only passed
 * on to setAdsContext.
 */
internal class IMAAdsPlayer(
        private val contentPlayer: Player,
        private val adRequest: AdRequest,
        adUIVisibilityPreference: IMAAdUIVisibilityPreference? = null
) : IMAPlayer, Player {

    /**
     * Every relay below launches in this scope. Dispatchers.Main puts the work on the Android main
     * thread, and SupervisorJob keeps one failed child from cancelling the scope and every relay
     * launched after it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Primary ad listener: each relayed event reaches it before the listeners reached through
     * forEachAdListener, and when it is null only those receive the event.
     */
    override var adEventListener: AdEventListener? = null

    override var streamId: String? = null

    /**
     * The JVM accessors are named cachedCuePoints. Reads fill the cache lazily: while the stored
     * list is empty, each read asks the content player again, so an empty answer is never kept,
     * while a non-empty one stays until the setter replaces it.
     */
    @get:JvmName("cachedCuePoints")
    @set:JvmName("cachedCuePoints")
    var cuePoints: List<Long> = emptyList()
        get() {
            // Example: on a first read with an empty field, if the content player returns [0,
            // 30000], that list is stored and later reads return it without calling getCuePoints
            // again.
            if (field.isEmpty()) {
                field = (contentPlayer as AdComposedPlayer).getCuePoints()
            }
            // This warning runs on every read that still finds no cue points, so reading
            // repeatedly before they arrive logs repeatedly.
            if (field.isEmpty()) {
                logger.warn { "the cue point list is empty" }
            }
            return field
        }

    /**
     * Passed to the adapter through setAdsContext in init, so it must stay declared above the init
     * block, as Kotlin runs initialisers and init blocks in textual order. Each handler logs on
     * the calling thread and relays inside coroutineScope.
     */
    private val internalAdEventListener = object : AdEventListener {
        override fun onAdError(error: Error) {
            // The adapter's error becomes the internalError of a wrapper with a fixed code and
            // message, so receivers find the underlying reason one level down; the trace line logs
            // that inner message.
            val errorWithReason = Error.create(
                    errorCode = 266241,
                    errorMessage = "Ad Playback failed. Please check top level error's internal error " +
                            "code for underlying failure reason.",
                    internalError = error
            )
            logger.trace { "Ad Error: ${errorWithReason.internalError?.errorMessage}" }
            // Main.immediate runs the relay inline when already on the main thread and posts it
            // otherwise, so listeners get callbacks on the main thread, and a main-thread caller
            // sees them delivered before this method returns.
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdError(errorWithReason)
                forEachAdListener { it.onAdError(errorWithReason) }
            }
        }

        override fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {
            logger.trace {"Ads Tracking Event: $adTrackingEvent" }
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdTrackingEvent(adTrackingEvent)
                forEachAdListener { it.onAdTrackingEvent(adTrackingEvent) }
            }
        }

        override fun onAdBreakStart(adBreakInfo: AdBreakInfo?) {
            logger.trace { "Ad Break started" }
            // adBreakInfo may be null; the break start is still relayed with null, and only the
            // detail log is skipped.
            adBreakInfo?.apply {
                logger.trace { toString() }
            }
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdBreakStart(adBreakInfo)
                forEachAdListener { it.onAdBreakStart(adBreakInfo) }
            }
        }

        override fun onAdBreakEnd(adBreakInfo: AdBreakInfo?) {
            logger.trace { "Ad Break finished" }
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdBreakEnd(adBreakInfo)
                forEachAdListener { it.onAdBreakEnd(adBreakInfo) }
            }
        }

        override fun onAdStart(adInfo: AdInfo) {
            logger.trace { "Ad started" }
            logger.trace { "Ad info: $adInfo" }
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdStart(adInfo)
                forEachAdListener { it.onAdStart(adInfo) }
            }
        }

        override fun onAdEnd(adInfo: AdInfo) {
            logger.trace { "Ad finished" }
            coroutineScope.launch(Dispatchers.Main.immediate) {
                adEventListener?.onAdEnd(adInfo)
                forEachAdListener { it.onAdEnd(adInfo) }
            }
        }

        override fun onAdPlaybackProgress(adProgresInfo: AdProgressInfo) {
        }

        override fun onAdCuePointsAvailable(cuePoints: LongArray) {
            // An empty array is dropped, so this path only relays non-empty cue point sets. The
            // same array instance is handed to every receiver.
            if (cuePoints.isNotEmpty()) {
                coroutineScope.launch(Dispatchers.Main.immediate) {
                    adEventListener?.onAdCuePointsAvailable(cuePoints)
                    forEachAdListener { it.onAdCuePointsAvailable(cuePoints) }
                }
            }
        }
    }

    /**
     * Registered on the content player in init. It reacts only to the LOADED playback state and
     * ignores buffering and seeking changes.
     */
    private val internalPlayerListener = object : Player.Listener {
        override fun onStateChange(
                playbackState: PlaybackState,
                bufferingState: BufferingState,
                seekingState: SeekingState
        ) {
            if (PlaybackState.LOADED == playbackState) {
                // Reading cuePoints here may call the content player's getCuePoints and fill the
                // cache. Each LOADED report sends the list again, so receivers can get the same
                // cue points more than once, in addition to any from onAdCuePointsAvailable.
                cuePoints.let {
                    if(it.isNotEmpty()){
                        coroutineScope.launch(Dispatchers.Main.immediate) {
                            adEventListener?.onAdCuePointsAvailable(it.toLongArray())
                            // toLongArray builds a new array for each receiver, so a listener that
                            // changes its array does not affect the next one.
                            forEachAdListener { listener -> listener.onAdCuePointsAvailable(it.toLongArray()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the state listener is attached first, then any SSAI URL is written into
     * adRequest, and only then does the adapter receive the request, so the adapter sees the final
     * adTagUrl.
     */
    init {
        contentPlayer.addListener(internalPlayerListener)
        // Builds the SSAI stream URL when the request carries no ad tag URL
        if (adRequest.adTagUrl == null && adRequest is SSAIAdsRequest) {
            // Only values present on the request are applied; a null optional value leaves that
            // builder setting untouched.
            val builder = CustomImaServerSideAdInsertionUriBuilder()
            adRequest.adsId?.let { builder.setAdsId(it) }
            adRequest.apiKey?.let { builder.setApiKey(it) }
            adRequest.contentUrl?.let { builder.setContentUrl(it) }
            adRequest.streamActivityMonitorId?.let { builder.setStreamActivityMonitorId(it) }
            adRequest.manifestSuffix?.let { builder.setManifestSuffix(it) }
            // An empty parameter map is treated like null and is not set.
            adRequest.adTagParameters?.takeIf { it.isNotEmpty() }?.let { builder.setAdTagParameters(it) }
            // The Long timeout is narrowed with toInt, which keeps the low 32 bits: 8000 stays
            // 8000, but a value above Int.MAX_VALUE wraps to a different number.
            adRequest.loadMediaTimeoutMs?.let { builder.setLoadVideoTimeoutMs(it.toInt()) }
            // Only DASH and HLS map to a builder format; any other MediaType goes to a false state
            // assertion instead of setting one.
            when (adRequest.format) {
                MediaType.DASH -> builder.setFormat(0)
                MediaType.HLS -> builder.setFormat(2)
                else -> Assertions.checkState(false)
            }

            // VOD requests identify the stream by videoId and contentSourceId, live requests by
            // assetKey plus an optional authToken. An SSAIAdsRequest of neither subtype gets no
            // stream identifier here.
            if (adRequest is VodSSAIAdsRequest) {
                builder.setVideoId(adRequest.videoId)
                builder.setContentSourceId(adRequest.contentSourceId)
            } else if (adRequest is LiveSSAIAdsRequest) {
                builder.setAssetKey(adRequest.assetKey)
                adRequest.authToken?.let { builder.setAuthToken(it) }
            }
            val adUrl = builder.build()
            // Writes back into the shared request object, so a later IMAAdsPlayer built with the
            // same request skips this block, because adTagUrl is no longer null.
            adRequest.adTagUrl = adUrl.toString()
        }
        // Runs for CSAI and SSAI alike; from here on, the adapter reports ad events to
        // internalAdEventListener.
        contentPlayer.playerAdapter.setAdsContext(adRequest, internalAdEventListener, adUIVisibilityPreference)
    }

    /**
     * Declared after init, so it is assigned only once the init block has finished; nothing in
     * init reads it directly.
     */
    override val adListeners = mutableListOf<WeakReference<AdEventListener>>()
    override var drmDelegate: DRMDelegate? = null
    override var omEventObserver: OpenMeasurementEventObserver? = null
    /**
     * From here on, apart from the ad-specific members, each call and property passes straight
     * through to contentPlayer and keeps no state here, so behaviour, threading and errors are
     * those of the content player.
     */
    override fun abort(error: Error) {
        contentPlayer.abort(error)
    }

    override fun activeTrackVariant(type: TrackVariantInfo.Type) =
            contentPlayer.activeTrackVariant(type)

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        contentPlayer.addAuxiliaryListener(listener)
    }

    /**
     * Listeners are added straight to the content player, where internalPlayerListener is also
     * registered; removeListener likewise acts there.
     */
    override fun addListener(listener: Player.Listener) {
        contentPlayer.addListener(listener)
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

    override fun addMediaPlaylistItemsAt(
            index: Int,
            mediaPlaylistItems: List<MediaPlaylistItem>
    ) {
        contentPlayer.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    /**
     * attachAdViewProvider exists only on ExoPlayerAdapter; with any other adapter type the as?
     * cast yields null and the call does nothing.
     */
    override fun attachAdProviderView(adViewProvider: AdViewProvider) {
        (contentPlayer.playerAdapter as? ExoPlayerAdapter)?.attachAdViewProvider(adViewProvider)
    }

    override fun availableMimeType(type: TrackVariantInfo.Type) =
            contentPlayer.availableMimeType(type)

    override fun availableTrackVariants(type: TrackVariantInfo.Type) =
            contentPlayer.availableTrackVariants(type)

    override fun clearMediaPlaylist() {
        contentPlayer.clearMediaPlaylist()
    }

    /**
     * Decided by request type alone: a CSAIAdsRequest gives CSAI, and every other request type
     * reports SSAI.
     */
    override val adInsertionType: AdInsertionType
        get() {
            return if (adRequest is CSAIAdsRequest) AdInsertionType.CSAI else AdInsertionType.SSAI
        }

    /**
     * Unchecked cast: this throws ClassCastException if contentPlayer is not an AdComposedPlayer.
     */
    override val adPlayerViews: List<FrameLayout>?
        get() = (contentPlayer as AdComposedPlayer).adPlayerViews

    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? =
        contentPlayer.getAllMediaPlaylistItems()

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        contentPlayer.getAllMediaPlaylistItemsAsync(callback)
    }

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

    override val contentURL: String?
        get() = contentPlayer.contentURL

    override val currentEpochTimeMs: Long
        get() = contentPlayer.currentEpochTimeMs

    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? =
        contentPlayer.getCurrentMediaPlaylistItem()

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        contentPlayer.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndex(): Int =
        contentPlayer.getCurrentMediaPlaylistItemIndex()

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override val currentOffsetFromLiveEdgeMs: Long
        get() = contentPlayer.currentOffsetFromLiveEdgeMs

    override val currentTimeInWindowMs: Long
        get() = contentPlayer.currentTimeInWindowMs

    override val currentWindowDurationMs: Long
        get() = contentPlayer.currentWindowDurationMs

    override fun getMaxSupportedSecuredDecoderInstances(
            mimeType: String,
            tunnelingMode: Boolean
    ): Int =
            contentPlayer.getMaxSupportedSecuredDecoderInstances(mimeType, tunnelingMode)

    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? =
            contentPlayer.getMediaPlaylistItemAt(index)

    override fun getMediaPlaylistItemAtAsync(
            index: Int,
            callback: Callback<MediaPlaylistItem, Error>
    ) {
        contentPlayer.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCount(): Int =
        contentPlayer.getMediaPlaylistItemCount()

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        contentPlayer.getMediaPlaylistItemCountAsync(callback)
    }

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = contentPlayer.mediaSessionToken

    override fun getNextMediaPlaylistItemIndex(): Int =
        contentPlayer.getNextMediaPlaylistItemIndex()

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override val playbackProperties: PlaybackProperties
        get() = contentPlayer.playbackProperties

    override var playbackRateFactor: Float
        @Throws(InterruptedException::class)
        get() = contentPlayer.playbackRateFactor
        set(value) {
            contentPlayer.playbackRateFactor = value
        }

    override val playbackState: PlaybackState
        get() = contentPlayer.playbackState

    override val playerAdapter: PlayerAdapter
        get() = contentPlayer.playerAdapter

    /**
     * Worked out on each read: AD while the content player reports an ad playing, MAIN otherwise.
     */
    override val playerContext: PlayerContext
        get() = if (contentPlayer.isPlayingAd) PlayerContext.AD else PlayerContext.MAIN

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

    override fun getPreviousMediaPlaylistItemIndex(): Int =
        contentPlayer.getPreviousMediaPlaylistItemIndex()

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        contentPlayer.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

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

    override fun getThumbnail(positionMs: Long, thumbnailHandler: ((Bitmap) -> Unit)) {
        contentPlayer.getThumbnail(positionMs, thumbnailHandler)
    }

    override fun getThumbnailUrl(positionMs: Long): String? =
            contentPlayer.getThumbnailUrl(positionMs)

    override fun hasNextMediaPlaylistItem(): Boolean =
            contentPlayer.hasNextMediaPlaylistItem()

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        contentPlayer.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItem(): Boolean =
            contentPlayer.hasPreviousMediaPlaylistItem()

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        contentPlayer.hasPreviousMediaPlaylistItemAsync(callback)
    }

    override val isLive: Boolean
        get() = contentPlayer.isLive

    override val isPlayingAd: Boolean
        get() = contentPlayer.isPlayingAd

    override fun load() {
        contentPlayer.load()
    }

    override fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {
        contentPlayer.moveMediaPlaylistItem(fromIndex, toIndex)
    }

    override fun pause() {
        contentPlayer.pause()
    }

    override fun play() {
        contentPlayer.play()
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        contentPlayer.removeAuxiliaryListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        contentPlayer.removeListener(listener)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        contentPlayer.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        contentPlayer.removeMediaPlaylistItems(fromIndex, toIndex)
    }

    /**
     * Goes to the adapter, which holds the ads context set in init, not to the player itself.
     */
    override fun replaceAdTagParameters(adTagParameters: Map<String, String>?) {
        contentPlayer.playerAdapter.replaceAdTagParameters(adTagParameters)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    /**
     * The position and preference reach the content player unchanged; no ad-break adjustment
     * happens here.
     */
    override fun seek(positionMs: Long, seekPreference: SeekPreference?) {
        contentPlayer.seek(positionMs, seekPreference)
    }

    override fun seekBack() {
        contentPlayer.seekBack()
    }

    override fun seekForward() {
        contentPlayer.seekForward()
    }

    override fun seekTo(index: Int, positionMs: Long) {
        contentPlayer.seekTo(index, positionMs)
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

    override fun send(
            streamTimelineEvent: StreamTimelineEvent,
            suggestedAction: Action,
            metadata: StreamTimelineMetadata?
    ) {
        contentPlayer.send(streamTimelineEvent, suggestedAction, metadata)
    }

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        contentPlayer.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun setPreferredBitrateThresholds(minThreshold: Int, maxThreshold: Int) {
        contentPlayer.setPreferredBitrateThresholds(minThreshold, maxThreshold)
    }

    override fun setPreferredMimeTypes(
            type: TrackVariantInfo.Type,
            preferredMimeTypes: Array<String>
    ) {
        contentPlayer.setPreferredMimeTypes(type, preferredMimeTypes)
    }

    override fun setPreferredPeakBitrateThreshold(
            type: TrackVariantInfo.Type,
            threshold: Int
    ) {
        contentPlayer.setPreferredPeakBitrateThreshold(type, threshold)
    }

    override fun setPreferredTrackVariant(
            type: TrackVariantInfo.Type,
            variantInfo: TrackVariantInfo
    ) {
        contentPlayer.setPreferredTrackVariant(type, variantInfo)
    }

    override fun setRepeatMode(repeatAll: Boolean, repeatOne: Boolean) {
        contentPlayer.setRepeatMode(repeatAll, repeatOne)
    }

    override fun setShuffleMode(
            enableShuffleMode: Boolean,
            shuffledIndices: IntArray?,
            randomSeed: Long?
    ) {
        contentPlayer.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)
    }

    /**
     * stop is passed on as it is; this class keeps internalPlayerListener registered and
     * coroutineScope active after the call.
     */
    override fun stop() {
        contentPlayer.stop()
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        contentPlayer.updateMediaMetadata(mediaMetadata)
    }
}
