/*
 * Drives audio playback that runs inside a separate media browser service, through the
 * PlayerAdapter interface. Construction connects a MediaBrowserCompat to the service class. Once
 * connected, a MediaControllerCompat is built from the session token: its transport controls
 * handle prepare, play, pause, stop, skip and repeat mode, and every other command goes out as a
 * named custom action with a Bundle. Results flow back through the controller callback, where
 * playback-state changes and session events update cached fields (volume, speed, stream info, live
 * and audio flags) and fan out to the registered listeners. initAdapter stores the configuration
 * and must precede load, which waits for the connection if it has not happened yet; the companion
 * object holds one shared instance.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import kotlin.jvm.internal.Ref
import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.PlayerAdapter.Listener
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.service.ServiceUtil
import com.ixletor.vstb7.player.info.playback.StreamInformation
import com.ixletor.vstb7.player.internal.fromMediaItemBundle
import com.ixletor.vstb7.player.internal.getCurrentItemMetadata
import com.ixletor.vstb7.player.internal.getMediaPlaylistItemTransitionTrigger
import com.ixletor.vstb7.player.internal.toExoMediaItem
import com.ixletor.vstb7.player.internal.toExoMediaItems
import com.ixletor.vstb7.player.internal.toMediaItemBundle
import com.ixletor.vstb7.player.internal.toMediaItemBundleWithDownloadConfig
import com.ixletor.vstb7.player.internal.toMediaItemsBundle
import com.ixletor.vstb7.player.internal.toMediaPlaylistItem
import com.ixletor.vstb7.player.internal.exo.defaultAdapterLogger
import com.ixletor.vstb7.player.internal.exo.error.toError
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.util.applicationContext

import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Implements PlayerAdapter by forwarding to the browser service. Track, ad and view members return
 * fixed empty values or do nothing, because no local player exists here, as the null rawPlayer
 * shows.
 */
class AudioControllerAdapter : PlayerAdapter {

    override var streamId: String? = null

    /**
     * Working copy of the queue handed to initAdapter. maybeLoadMediaItems removes its first
     * element, and the on-load session event sends the rest and then sets this to null, so each
     * item is added only once.
     */
    private var mediaPlaylistItems: MutableList<MediaPlaylistItem>? = null

    override var repeatPlaybackOnStreamEnd: Boolean = false

    override fun setAdsContext(
        adRequest: AdRequest,
        adEventListener: AdEventListener,
        adUIVisibilityPreference: IMAAdUIVisibilityPreference?
    ) {
        // No op.
    }
    override val adPlayerViews: List<FrameLayout>? = null

    /**
     * Reads the cached volume that the volume-changed session event writes. Setting it only asks
     * the service, so the getter returns the old value until the service reports back.
     */
    override var audioVolume: Float
        get() = volume
        set(value) {
            val bundle = Bundle()
            bundle.putFloat("playback-volume", value)
            this.sendCustomAction("action-playback-volume", bundle)
        }

    /*
    *  Playback listener, registered when the adapter initializes
    */
    private var listener: Listener? = null

    /*
    * Playback listener registered when the adapter initializes for a head unit
    */
    private var headUnitListener: Listener? = null

    /**
     * Holds at most two weak references, to the main listener and the head-unit listener, and is
     * rebuilt by refreshListeners; a collected listener is skipped silently when events are
     * dispatched.
     */
    private var listeners: MutableList<WeakReference<Listener>> = mutableListOf()

    private var logger: Logger = coreAudioPlayerLogger

    /**
     * Set by load when the browser is not connected yet; the observer on isMediaBrowserConnected
     * reads it to start the deferred load.
     */
    private var isPlayerLoadAwaiting: Boolean = false

    /**
     * Cached from the volume-changed event and 0 until the first such event arrives.
     */
    internal var volume: Float = 0F

    /**
     * Written only by the playback-parameters-changed event; setPlaybackRate never writes it
     * directly.
     */
    internal var playbackSpeed: Float = 1F

    /**
     * Taken from the on-load event and used to fill in metadata on item transitions; it stays null
     * until that event arrives.
     */
    private var contentDuration: Long? = null

    /**
     * Nullable because it is assigned from extras?.getBoolean, which yields null when the event
     * carries no extras; isLive maps null to false.
     */
    private var isPlayingLive: Boolean? = false

    private var isPlayingAudio: Boolean? = false

    // Adapter service properties
    private val serviceClass: Class<*> = ServiceUtil.audioBrowserServiceClass

    /**
     * Single item that maybeLoadMediaItems prepares when no playlist was given.
     */
    private var mediaPlaylistItem: MediaPlaylistItem? = null
    private var userAgent: String? = null
    private var networkStack: NetworkStack? = null
    private var seekPreference: SeekPreference? = null
    private var playerNotificationProperties: PlayerNotificationProperties? = null

    /**
     * Set by every seek method and cleared on the next READY state, which then sends one extra
     * dispatch to listeners.
     */
    private var isSeekPending: Boolean = false
    /**
     * If this reference is already cleared at construction, init creates no media browser, and
     * sendCustomAction then drops every action.
     */
    private val context: WeakReference<Context> = WeakReference(applicationContext)
    /**
     * Assigned only in onConnected. Because it is lateinit, any transportControls call made before
     * the browser connects throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat
    /**
     * Replaced when the stream-info event carries a parcel; otherwise the previous value is kept.
     */
    internal var streamInformation: StreamInformation = StreamInformation()
    private var defaultCaptionsSettingsSelector: DefaultCaptionsSettingsSelector = DefaultCaptionsSettingsSelector()

    override var playbackProperties: PlaybackProperties = PlaybackProperties()

    override val rawPlayer: Any?
        get() = null

    // Loads the pending media items once the browser connects
    private var isMediaBrowserConnected: Boolean by Delegates.observable(false) { _, _, connected ->
        if (connected && isPlayerLoadAwaiting) maybeLoadMediaItems()
    }

    /**
     * Fixed to FIT, since there is no view to resize; setResizeMode ignores its input.
     */
    override val resizeMode: ResizeMode
        get() = ResizeMode.FIT
    override fun setResizeMode(resizeMode: ResizeMode) {}

    override val isPlayingAd: Boolean
        get() = false

    override val playbackRate: Float
        get() = playbackSpeed
    /**
     * Rates of 0 or below are ignored. The cached speed changes only when the service reports it:
     * setPlaybackRate(1.5F) sends the action, and playbackRate keeps its old value until the
     * parameters event arrives.
     */
    override fun setPlaybackRate(value: Float) {
            if (value > 0F) {
                val bundle = Bundle()
                bundle.putFloat("playback-rate", value)
                sendCustomAction("action-playback-rate", bundle)
            }
        }

    /**
     * lateinit and never assigned in this class, so reading it before it is assigned elsewhere
     * throws.
     */
    override lateinit var mediaSession: MediaSessionCompat

    override val captionSettingSelector: CaptionSettingsSelector
        get() = defaultCaptionsSettingsSelector

    override val isPlayingAudioStream: Boolean
        get() = isPlayingAudio ?: false

    override val isLive: Boolean
        get() = isPlayingLive ?: false

    /**
     * Starts the deferred load by clearing the waiting flag and preparing the first queued item,
     * or else the single item. With a three-item list, the first item is prepared here and the
     * other two are added later by the on-load event handler. When both are null, nothing is
     * prepared.
     */
    internal fun maybeLoadMediaItems() {
        isPlayerLoadAwaiting = false
        when {
            // A non-null but empty list still takes this branch, so the single mediaPlaylistItem
            // is not used as a fallback and nothing is prepared.
            mediaPlaylistItems != null -> {
                mediaPlaylistItems?.let { mediaPlaylistItems ->
                    if (mediaPlaylistItems.isNotEmpty()) {
                        mediaPlaylistItems.first().let { mediaPlaylistItem ->
                            setMediaPlaylistItem(mediaPlaylistItem)
                            // Removed so the on-load handler does not add the already started item
                            // a second time. This edits the copy made in initAdapter, not the
                            // caller's list.
                            mediaPlaylistItems.removeAt(0)
                        }
                    }
                }
            }

            mediaPlaylistItem != null -> {
                setMediaPlaylistItem(mediaPlaylistItem!!)
            }
        }
    }

    /**
     * Rebuilds the list from scratch, so re-initializing a slot replaces the old reference and
     * does not duplicate it. The main listener comes first, then the head-unit listener.
     */
    private fun refreshListeners() {
        listeners = mutableListOf()
        listener?.let { playerListener -> listeners.add(WeakReference(playerListener)) }
        headUnitListener?.let { playerListener -> listeners.add(WeakReference(playerListener)) }

        coreAudioPlayerLogger.trace { "No of listeners ${listeners.size}" }
    }

    /**
     * Stores configuration and registers the listener but sends nothing to the service; load must
     * be called afterwards. The playlist is copied so that maybeLoadMediaItems can remove items
     * without touching the caller's list.
     */
    fun initAdapter(
        listener: Listener?,
        mediaPlaylistItem: MediaPlaylistItem?,
        mediaPlaylistItems: List<MediaPlaylistItem>?,
        playbackProperties: PlaybackProperties,
        logger: Logger = defaultAdapterLogger,
        userAgent: String?,
        networkStack: NetworkStack?,
        seekPreference: SeekPreference?,
        repeatPlaybackOnStreamEnd: Boolean,
        playerNotificationProperties: PlayerNotificationProperties? = null,
        isPlayerForHeadUnit: Boolean? = false
    ) {

        // Only true selects the head-unit slot, leaving the main listener in place. Both false and
        // null replace the main listener, so a second non-head-unit call overwrites the first.
        when (isPlayerForHeadUnit) {
            true -> headUnitListener = listener
            false -> this.listener = listener
            null -> this.listener = listener
        }

        // Runs after the slot assignment so that the new listener is included in the rebuilt list.
        refreshListeners()

        this.logger = logger
        this.userAgent = userAgent
        this.networkStack = networkStack
        this.seekPreference = seekPreference
        this.playbackProperties = playbackProperties
        this.mediaPlaylistItem = mediaPlaylistItem
        this.mediaPlaylistItems = mediaPlaylistItems?.toMutableList()
        this.repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd
        this.playerNotificationProperties = playerNotificationProperties
    }

    /**
     * The item bundle is nested under its own key, and the download id, when there is one, sits
     * beside it in the outer bundle.
     */
    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        val item = mediaPlaylistItem.toExoMediaItem()
        val bundle = Bundle()

        mediaPlaylistItem.downloadConfiguration?.let {
            logger.trace { "Adding download configuration to the playlist item" }
            bundle.putString("download-id", it.downloadID)
        }

        bundle.putBundle("playback-add-playback-item", item.toMediaItemBundle())

        sendCustomAction("action-add-playback-item", bundle)
    }

    /**
     * Unlike addMediaPlaylistItem, this sends no download id.
     */
    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {

        val item = mediaPlaylistItem.toExoMediaItem()
        val bundle = Bundle()
        bundle.putInt("index-at", index)
        bundle.putBundle("playback-add-playback-item", item.toMediaItemBundle())

        sendCustomAction("action-add-playback-item_at_index", bundle)
    }

    /**
     * Uses the helper that includes download configuration, unlike addMediaPlaylistItemsAt. The
     * on-load event handler calls this with the items still queued.
     */
    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        val exoMediaItems = mediaPlaylistItems.toMediaItemBundleWithDownloadConfig()
        val bundle = Bundle()
        bundle.putBundle("playback-add-playback-items", exoMediaItems)

        sendCustomAction("action-playback-add-items", bundle)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        val exoMediaItems = mediaPlaylistItems.toExoMediaItems()
        val bundle = Bundle()
        bundle.putInt("index-at", index)
        bundle.putBundle("playback-add-playback-items", exoMediaItems.toMediaItemsBundle())

        // Passes an empty result callback, so any result the service returns is discarded. The
        // interface's default implementation is then called as well.
        sendCustomAction("action-playback-add-items_at_index", bundle, onResultReceived = {
        })

        super.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    /**
     * Prepares the item without starting it, through transport controls. The bundle carries the
     * initial start time, the stop-on-pause flag (false when unset) and the download id when there
     * is one.
     */
    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        val item = mediaPlaylistItem.toExoMediaItem()
        val bundle = item.toMediaItemBundle()
        bundle.putLong("initial-start-time", playbackProperties.initialStartTimeMs)
        val stopOnPause = playbackProperties.remoteStopLivePlaybackOnPause ?: false
        bundle.putBoolean("stop-live-playback-on-pause", stopOnPause)

        mediaPlaylistItem.downloadConfiguration?.let {
            logger.trace { "Adding download configuration to the media item" }
            bundle.putString("download-id", it.downloadID)
        }

        transportControls.prepareFromUri(Uri.parse(mediaPlaylistItem.baseConfiguration.contentURL), bundle)
    }

    /**
     * The same index-1 and index-2 keys carry the source and target positions.
     */
    override fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {
        val bundle = Bundle()
        bundle.putInt("index-1", fromIndex)
        bundle.putInt("index-2", toIndex)

        sendCustomAction("move-playback-list-item", bundle)
    }

    override fun clearMediaPlaylist() {
        sendCustomAction("clear-playback-list")
    }

    /**
     * Before connection only the flag is set; when onConnected sets isMediaBrowserConnected to
     * true, its observer runs maybeLoadMediaItems. Calling load twice before connection still
     * loads once.
     */
    override fun load() {
        if (isMediaBrowserConnected) {
            maybeLoadMediaItems()
        } else {
            isPlayerLoadAwaiting = true
        }
    }

    override fun removeMediaPlaylistItem(index: Int) {

        val bundle = Bundle()
        bundle.putInt("index-at", index)

        sendCustomAction("action-playback-remove-item", bundle)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {

        val bundle = mediaPlaylistItem.toExoMediaItem().toMediaItemBundle()
        bundle.putInt("index-at", index)

        sendCustomAction("replace-playback-list-item", bundle)
    }

    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        val bundle = Bundle()
        bundle.putInt("index-1", fromIndex)
        bundle.putInt("index-2", toIndex)

        sendCustomAction("action-playback-remove-items", bundle)
    }

    /**
     * Sends the absolute target position to the service. The pending flag makes the next READY
     * state emit PlaybackEvent109Dispatcher once.
     */
    override fun seek(timeMs: Long, seekPreference: SeekPreference?) {
        val bundle = Bundle()
        bundle.putLong("playback-seek-position", timeMs)
        sendCustomAction("action-playback-seek", bundle)
        val currentState = playbackState
        if (currentState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDiff = SystemClock.elapsedRealtime() - currentState.lastPositionUpdateTime
            val estimatedPosition = (currentState.position + (timeDiff * currentState.playbackSpeed)).toLong()
        } else {
            currentState.position
        }
        isSeekPending = true
        forEachPlayerListener { SendEvent108Action(it) }
    }

    override fun seekToNextMediaPlaylistItem() {
        transportControls.skipToNext()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        transportControls.skipToPrevious()
    }

    /**
     * The index and the start position travel together in one action.
     */
    override fun seekTo(index: Int, timeMs: Long) {
        val bundle = Bundle()
        bundle.putInt("index-at", index)
        bundle.putLong("current-position", timeMs)

        sendCustomAction("action-seek-to-particular-index", bundle)
    }

    override fun seekToLiveEdge() {
        sendCustomAction("action-seek-to-live-edge")
    }

    /**
     * With a preferred increment, the target is computed here from the last reported state;
     * without one, the service's own backward action is used. For example, playing at 10000 ms as
     * reported 2000 ms ago at speed 1.0, with an increment of 5000, gives an estimate of 12000 and
     * a target of 7000. No clamp at zero is applied here.
     */
    override fun seekBack() {
        playbackProperties.preferredSeekBackIncrementMs?.toLong()?.let { preferredSeekBackIncrementMs ->
            val bundle = Bundle()
            val currentState = playbackState
            // PlaybackStateCompat freezes the position at lastPositionUpdateTime, so it is
            // extrapolated by elapsed time times speed only while PLAYING; any other state uses
            // the stored position as it is.
            val currentPlayPosition = if (currentState.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDiff = SystemClock.elapsedRealtime() - currentState.lastPositionUpdateTime
                (currentState.position + (timeDiff * currentState.playbackSpeed)).toLong()
            } else {
                currentState.position
            }
            bundle.putLong("playback-seek-position", currentPlayPosition - preferredSeekBackIncrementMs)
            sendCustomAction("action-playback-seek", bundle)
        } ?: sendCustomAction("action-playback-seek-backward")

        // Set on both branches, whether the increment was local or left to the service.
        isSeekPending = true
        forEachPlayerListener { SendEvent108ActionB(it) }
    }

    /**
     * Mirrors seekBack. For example, paused at 30000 ms with a 10000 ms increment sends 40000. No
     * clamp against the duration is applied here.
     */
    override fun seekForward() {
        playbackProperties.preferredSeekForwardIncrementMs?.toLong()?.let { preferredSeekForwardIncrementMs ->
            val bundle = Bundle()
            val currentState = playbackState
            val currentPlayPosition = if (currentState.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDiff = SystemClock.elapsedRealtime() - currentState.lastPositionUpdateTime
                (currentState.position + (timeDiff * currentState.playbackSpeed)).toLong()
            } else {
                currentState.position
            }
            bundle.putLong("playback-seek-position", currentPlayPosition + preferredSeekForwardIncrementMs)
            sendCustomAction("action-playback-seek", bundle)
        } ?: sendCustomAction("action-playback-seek-forward")

        isSeekPending = true
        forEachPlayerListener { SendEvent108ActionC(it) }
    }

    /**
     * Both flags true give REPEAT_MODE_ALL, proceedOnCompletion alone gives REPEAT_MODE_ONE, and
     * looping alone gives NONE, since the first two branches both require proceedOnCompletion.
     */
    override fun setRepeatMode(proceedOnCompletion: Boolean, looping: Boolean) {
        val mode = when {
            proceedOnCompletion && looping -> PlaybackStateCompat.REPEAT_MODE_ALL
            proceedOnCompletion -> PlaybackStateCompat.REPEAT_MODE_ONE
            else -> PlaybackStateCompat.REPEAT_MODE_NONE
        }
        transportControls.setRepeatMode(mode)
    }

    override fun setShuffleMode(enableShuffleMode: Boolean, shuffledIndices: IntArray?, randomSeed: Long?) {
    }

    override fun play() {
        transportControls.play()
    }

    override fun pause() {
        transportControls.pause()
    }

    override fun stop() {
        transportControls.stop()
    }

    /**
     * Only notifies listeners; it neither disconnects the browser nor clears listeners, which is
     * left to the companion's destroy.
     */
    override fun dispose() {
        forEachPlayerListener { SendEvent110Action(it) }
    }

    /**
     * The result is read from resultData under the returned action name. The safe cast passes any
     * list regardless of its element type, and a missing or non-list result completes with null
     * value and null error.
     */
    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        sendCustomAction("get-all-playback-list-items", onResultReceived = { result ->
            @Suppress("UNCHECKED_CAST")
            callback.complete(result as? MutableList<MediaPlaylistItem>, null)
        })
    }

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {

        sendCustomAction(
            "get-current-playback-item",
            onResultReceived = { result -> callback.complete(result as? MediaPlaylistItem, null) }
        )
    }

    /**
     * Completes with null when the result is missing or not an Int.
     */
    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {

        sendCustomAction(
            "get-current-playback-item-index",
            onResultReceived = { result -> callback.complete(result as? Int, null) }
        )
    }

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {
        val bundle = Bundle()
        bundle.putInt("index-1", index)
        sendCustomAction(
            "get-playback-list-item-at-index",
            bundle,
            onResultReceived = { result -> callback.complete(result as? MediaPlaylistItem, null) }
        )
    }

    /**
     * Defaults to 0 when the result is missing or not an Int.
     */
    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        sendCustomAction(
            "get-playback-list-item-count",
            onResultReceived = { result -> callback.complete(result as? Int ?: 0, null) }
        )
    }

    /**
     * Defaults to -1 when the result is missing or not an Int.
     */
    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {

        sendCustomAction(
            "get-next-playback-item-index",
            onResultReceived = { result -> callback.complete(result as? Int ?: -1, null) }
        )
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        sendCustomAction(
            "get-previous-playback-item-index",
            onResultReceived = { result -> callback.complete(result as? Int ?: -1, null) }
        )
    }

    /**
     * Completes with null when the result is not a Boolean.
     */
    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        sendCustomAction("has-next-playback-item", onResultReceived = { result ->
            callback.complete(result as? Boolean, null)
        })
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        sendCustomAction("has-previous-playback-item", onResultReceived = { result ->
            callback.complete(result as? Boolean, null)
        })
    }

    /**
     * No track data is available to this adapter, so track queries return empty arrays or UNKNOWN.
     */
    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return arrayOf()
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        return arrayOf()
    }

    override fun getPreferredMimeTypes(type: TrackVariantInfo.Type): Array<String> {
        return arrayOf()
    }

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        return TrackVariantInfo.UNKNOWN
    }

    override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) {
    }

    /**
     * Only delegates to the interface's default implementation.
     */
    override fun setPreferredBitrateThresholds(minInKbps: Int, maxInKbps: Int) {
        super.setPreferredBitrateThresholds(minInKbps, maxInKbps)
    }

    override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, peakBitrateKbps: Int) {
        super.setPreferredPeakBitrateThreshold(type, peakBitrateKbps)
    }

    override fun setPreferredMimeTypes(type: TrackVariantInfo.Type, preferredMimeTypes: Array<String>) {
    }

    override fun replaceAdTagParameters(adTagParameters: Map<String, String>?) {
        super.replaceAdTagParameters(adTagParameters)
    }

    override fun setSubtitleBottomMarginPosition(marginInPercentage: Int) {
    }

    /**
     * The framework MediaMetadata is sent to the service as a Parcelable.
     */
    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        val bundle = Bundle()
        bundle.putParcelable("android-media-metadata", mediaMetadata)

        sendCustomAction("action-update-metadata", bundle)
    }

    /**
     * Combines the item's own metadata with contentDuration. It is skipped when the item has no
     * metadata or the helper returns null; before the on-load event, the duration passed is null.
     */
    internal fun updateMediaMetadataOnMediaTransition(transitionInfo: MediaPlaylistItemTransitionInfo) {
        transitionInfo.mediaPlaylistItem.baseConfiguration.mediaMetadata
            ?.getCurrentItemMetadata(contentDuration)
            ?.let { updateMediaMetadata(it) }
    }

    /**
     * Every custom command goes through here. Actions are dropped silently when the browser is
     * missing or not connected, so commands issued before connection are lost; only load defers. A
     * callback is registered only when onResultReceived is given.
     */
    private fun sendCustomAction(
        action: String,
        extras: Bundle? = null,
        onResultReceived: ((Any?) -> Unit)? = null
    ) {
        if (mediaBrowser?.isConnected == true) {
            if (onResultReceived == null) {
                mediaBrowser?.sendCustomAction(action, extras, null)
            } else {
                mediaBrowser?.sendCustomAction(action, extras, object : MediaBrowserCompat.CustomActionCallback() {
                    override fun onResult(resultAction: String?, resultExtras: Bundle?, resultData: Bundle?) {
                        // The value is looked up in resultData under the action name the service
                        // returns; when resultData is null, the lambda receives null.
                        onResultReceived(resultData?.get(resultAction))
                    }
                })
            }
        }
    }

    /**
     * Rebuilds the item from the bundle and maps the reason ordinal to a trigger; nothing is
     * dispatched when the bundle is null or cannot be decoded. The metadata update sits inside the
     * listener loop, so it is sent once per live listener and not at all when none is live.
     */
    private fun handleExoMediaItemTransition(bundle: Bundle?) {
        bundle?.let { extras ->
            extras.fromMediaItemBundle()?.let { mediaItem ->
                val reasonOrdinal = extras.getInt("media-item-transition-reason")
                val transitionTrigger = getMediaPlaylistItemTransitionTrigger(reasonOrdinal)
                val transitionInfo = MediaPlaylistItemTransitionInfo(mediaPlaylistItem = mediaItem.toMediaPlaylistItem(), transitionTrigger = transitionTrigger)
                forEachPlayerListener {
                    MediaTransitionNotifier(transitionInfo, this@AudioControllerAdapter)(it)
                    updateMediaMetadataOnMediaTransition(transitionInfo)
                }
            }
        }
    }

    /**
     * Turns the ExoPlayer state integers relayed by the service into listener dispatches. After
     * seekForward, a READY state yields 102, 109, 103 and then 107; a later READY with no seek
     * yields 102, 103 and 107. Every state except BUFFERING ends with 107.
     */
    internal fun handleExoPlaybackStateChanged(exoPlaybackState: Int) {
        audioControllerLogger.trace { "Playback state changed to $exoPlaybackState" }

        when (exoPlaybackState) {
            Player.STATE_IDLE -> forEachPlayerListener { PlaybackEvent101Dispatcher(it) }
            Player.STATE_BUFFERING -> forEachPlayerListener { PlaybackEvent106Dispatcher(it) }
            Player.STATE_READY -> {
                forEachPlayerListener { PlaybackEvent102Dispatcher(it) }

                if (isSeekPending) {
                    // Cleared before dispatching, so several seeks followed by one READY state
                    // produce a single 109 dispatch.
                    isSeekPending = false
                    forEachPlayerListener {
                        PlaybackEvent109Dispatcher(it)
                    }
                }

                forEachPlayerListener { PlaybackEvent103Dispatcher(it) }
            }

            Player.STATE_ENDED -> forEachPlayerListener { PlaybackEvent105Dispatcher(it) }
        }

        if (exoPlaybackState != Player.STATE_BUFFERING) {
            forEachPlayerListener { PlaybackEvent107Dispatcher(it) }
        }
    }

    /**
     * NONE dispatches only when the last cached state is PLAYING. A transient focus loss is only
     * logged, and other reasons are ignored.
     */
    internal fun handleSuppressionReasonChanged(suppressionReason: Int) {
        when (suppressionReason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> {
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    forEachPlayerListener { PlaybackEvent103DispatcherAlt(it) }
                }
            }

            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> {
                audioControllerLogger.info { "Playback suppressed by a transient audio focus loss" }
            }
        }
    }

    /**
     * Iterates over an array snapshot, so a refreshListeners call made during dispatch does not
     * change the current pass. Cleared references are skipped.
     */
    private fun forEachPlayerListener(action: (Listener) -> Unit) {
        listeners.toTypedArray().forEach {
            it.get()?.let(action)
        }
    }

    /**
     * Called from the on-load event; for a live stream it sends a rate of 1 to the service.
     */
    private fun resetPlaybackRateForLive() {
        if (isLive) setPlaybackRate(1F)
    }

    override val playerView: FrameLayout? = null

    override val subtitleView: FrameLayout? = null

    private lateinit var mediaBrowserConnectionCallback: MediaBrowserConnectionCallback

    /**
     * Each access reads the lateinit controller, so it throws before onConnected.
     */
    private val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Last state delivered by the controller callback, or EMPTY_PLAYBACK_STATE before the first
     * one and when the callback passes null. The seek estimates and suppression handling read it.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
    /**
     * Stays null when the context was already cleared at construction.
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    /**
     * Connecting starts in the constructor, so the first getInstance call begins the connection,
     * and the outcome arrives later on the connection callback.
     */
    init {
        context.get()?.let { ctx ->
            audioControllerLogger.trace { "Creating the media browser" }
            mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(ctx)
            /* Connects to the audio browser service; no connection hints are passed. */
            mediaBrowser = MediaBrowserCompat(
                    ctx,
                    ComponentName(ctx, serviceClass),
                    mediaBrowserConnectionCallback,
                    null
            ).apply {
                audioControllerLogger.trace { "Media Browser Service : $serviceClass" }
                connect()
            }
        }
    }

    companion object {

        /**
         * Volatile for the double-checked locking in getInstance: the first read is the lock-free
         * fast path, and the second read inside synchronized stops two threads from each creating
         * an adapter and its own browser connection.
         */
        @Volatile
        private var instance: AudioControllerAdapter? = null

        fun getInstance(): AudioControllerAdapter {
            return instance ?: synchronized(this) {
                instance ?: AudioControllerAdapter().also {
                    instance = it
                }
            }
        }

        /**
         * Disconnects and drops the shared instance, so the next getInstance builds a fresh
         * adapter with a new connection. Listeners of the old instance are not notified here.
         */
        fun destroy() {

            instance?.mediaBrowser?.disconnect()

            instance = null
        }
    }

    /**
     * Comes from the browser, so it is only meaningful once the browser has connected.
     */
    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = mediaBrowser?.sessionToken

    private inner class MediaBrowserConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {

        // Builds the media controller from the browser's session token and marks the browser connected.
        override fun onConnected() {
            audioControllerLogger.trace { "Media browser connected" }
            // The controller is built and its callback registered before the flag flips, because
            // setting the flag can immediately run maybeLoadMediaItems, which needs
            // transportControls.
            mediaController = MediaControllerCompat(context, mediaBrowser!!.sessionToken).apply {
                registerCallback(this@AudioControllerAdapter.MediaControllerCallback())
            }
            isMediaBrowserConnected = true
        }

        /**
         * Only logs; isMediaBrowserConnected stays true after a suspension.
         */
        override fun onConnectionSuspended() {
            audioControllerLogger.trace { "Media browser connection suspended" }
        }

        /**
         * Only logs; a pending load stays waiting and the flag stays false.
         */
        override fun onConnectionFailed() {
            audioControllerLogger.trace { "Media browser connection failed" }
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        /**
         * Routes session destruction to the suspension handler, which only logs. The isInitialized
         * check avoids an exception on the lateinit callback field.
         */
        override fun onSessionDestroyed() {
            if (::mediaBrowserConnectionCallback.isInitialized) {
                mediaBrowserConnectionCallback.onConnectionSuspended()
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            logger.trace { "Media metadata changed" }
        }

        /**
         * The state is cached before dispatch so that later seek estimates use it. Only PLAYING,
         * PAUSED and STOPPED dispatch to listeners.
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            audioControllerLogger.trace { "Playback state changed: $state" }
            playbackState = state ?: EMPTY_PLAYBACK_STATE

            when (state?.state) {
                PlaybackStateCompat.STATE_PLAYING -> forEachPlayerListener { PlayCoreAudioAction(it) }
                PlaybackStateCompat.STATE_PAUSED -> forEachPlayerListener { PauseCoreAudioAction(it) }
                PlaybackStateCompat.STATE_STOPPED -> forEachPlayerListener { StopCoreAudioAction(it) }
                else -> {
                }
            }
        }

        /**
         * Dispatches on the event name; unknown names are ignored.
         */
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            when (event) {
                "notify-playback-progress-update" -> {
                    // Bundle.getLong returns 0 for a missing key, so TIME_UNSET applies only when
                    // extras itself is null.
                    val currentPosition = extras?.getLong("current-position") ?: C.TIME_UNSET
                    val durationMs = extras?.getLong("content-duration") ?: C.TIME_UNSET
                    val epochTime = extras?.getLong("content-epoch-time") ?: C.TIME_UNSET
                    // Each value is wrapped in a fresh LongRef before being passed to the action.
                    forEachPlayerListener { SendEvent104Action(Ref.LongRef().apply { element = currentPosition }, Ref.LongRef().apply { element = durationMs }, Ref.LongRef().apply { element = epochTime })(it) }
                }

                "event-player-queue-changed" -> forEachPlayerListener { SendAuxiliary212Action(it) }
                "event-on-playback-error" -> {
                    // The error bundle is restored through ExoPlayer's PlaybackException.CREATOR
                    // and converted; nothing is dispatched when the bundle is absent.
                    extras?.getBundle("playback-error")?.let { error ->
                        val playbackError = PlaybackException.CREATOR.fromBundle(error).toError(applicationContext)
                        forEachPlayerListener { listener ->
                            SendErrorAction(playbackError)(listener)
                        }
                    }
                }

                "notify-on-stream-info-changed" -> {
                    // Keeps the previous information when the parcel is missing.
                    streamInformation = extras?.getParcelable<StreamInformation>("on-stream-info") ?: streamInformation
                    forEachPlayerListener { SendStreamInformationAction(this@AudioControllerAdapter)(it) }
                }

                "event-playback-info-on-load" -> {
                    // With extras present but the key missing, getLong gives 0, not null; null
                    // results only when extras is null. The two flags below likewise default to
                    // false.
                    contentDuration = extras?.getLong("playback-duration-ms")
                    isPlayingLive = extras?.getBoolean("is-playing-live", false)
                    isPlayingAudio = extras?.getBoolean("is-playing-audio-only-stream", false)
                    // Runs after isPlayingLive is updated, so it sees the new value.
                    resetPlaybackRateForLive()
                    // Sends the items still queued, the first having been prepared by
                    // maybeLoadMediaItems. The field is then set to null so a later on-load event
                    // does not add them again.
                    mediaPlaylistItems?.takeUnless { it.isEmpty() }?.let { playlistItems ->
                        addMediaPlaylistItems(playlistItems)
                    }
                    mediaPlaylistItems = null
                }

                "event-on-track-changed" -> {
                    forEachPlayerListener {
                        SendAuxiliary201Action(it)
                    }
                }

                "event-on-volume-changed" -> {
                    // Falls to 0 only when extras is null.
                    volume = extras?.getFloat("playback-volume") ?: 0F
                    forEachPlayerListener {
                        SendVolumeAction(this@AudioControllerAdapter)(it)
                    }
                }

                "event-on-playback-parameters-changed" -> {
                    // Keeps the previous speed when extras is null. The pitch is null only in that
                    // case, and otherwise defaults to 0 when missing.
                    playbackSpeed = extras?.getFloat("playback-speed") ?: playbackSpeed
                    val pitch = extras?.getInt("playback-pitch")
                    forEachPlayerListener { SendSpeedAction(this@AudioControllerAdapter, pitch)(it) }
                }

                "event-user-request-to-pause" -> {
                    // These user-request events use listener actions separate from the ones that
                    // onPlaybackStateChanged dispatches.
                    forEachPlayerListener { PauseCoreAudioListenerAction(it) }
                }

                "event-user-request-to-play" -> {
                    forEachPlayerListener { PlayCoreAudioListenerAction(it) }
                }
                "event-user-request-to-stop" -> {
                    forEachPlayerListener { StopCoreAudioListenerAction(it) }
                }

                "event-on-media-item-transition" -> {
                    // A null bundle is handled inside and leads to no dispatch.
                    handleExoMediaItemTransition(extras)
                }

                "event_playback_state_changed" -> extras?.getInt("exoplayer-current-state")?.let(::handleExoPlaybackStateChanged)
                "event-suppression-reason-changed" -> extras?.getInt("suppression-reason")?.let(::handleSuppressionReasonChanged)
            }
        }
    }
}
