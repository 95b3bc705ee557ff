/*
 * Wraps another Player and forwards almost every call to it unchanged, while adding three lists of
 * suspend steps that run at set points in playback. Pre-load steps run once when a load cycle
 * starts; state-change steps run on each state callback; heartbeat steps run on each progress
 * callback. Steps run one after another, in the order added, on a background coroutine scope with
 * this composite as receiver. The triggers come from a private listener that is registered on the
 * wrapped player when loading starts. When the wrapped player reports IDLE, the listener removes
 * itself and clears the load flag, so the next load() or play() starts a fresh cycle.
 */
package com.ixletor.vstb7.player.internal

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Only load() and play() add behaviour; composedPlayer gives callers the wrapped instance, and
 * calls made on it directly bypass the step logic.
 */
internal class CompositePlayer(private val player: Player) : Player, ComposablePlayer {

    // Keeps an exception thrown by a step from reaching the thread's default handler.
    private val stepExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The SupervisorJob lets one failed step coroutine end without cancelling the scope or other
     * step runs. The Default dispatcher means steps never run on the caller's thread.
     */
    private var internalCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + stepExceptionHandler)

    // Recreates the scope if it was cancelled earlier.
    private fun getCoroutineScope() : CoroutineScope {
        // Launching into a cancelled scope would give a job that is already cancelled, so no steps
        // would run; swapping in a fresh scope avoids that.
        if(!internalCoroutineScope.isActive) {
            internalCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + stepExceptionHandler)
        }
        return internalCoroutineScope
    }

    /**
     * A single instance is created, so the same object is both added in setupListenersOnLoad and
     * removed in dismantleListenersOnStop.
     */
    private val stageWisePipelineHandler = StageWiseTriggerHandler(this)

    /**
     * All three lists are guarded by locking on the list itself. Nothing removes steps, and adding
     * the same lambda twice makes it run twice.
     */
    private val preLoadTriggers = arrayListOf<suspend Player.() -> Unit>()
    internal val stateChangeTriggers = arrayListOf<suspend Player.() -> Unit>()
    internal val heartbeatTriggers = arrayListOf<suspend Player.() -> Unit>()

    /**
     * Blocks a second load() or IDLE play() from registering the listener and rerunning pre-load
     * steps within one cycle. It is reset only by the listener when IDLE is reported.
     */
    private var isLoadStarted = false

    /**
     * The only caller shown passes no argument, so the scope stays alive, and step coroutines that
     * are already launched run to completion after the listener is removed.
     */
    private fun dismantleListenersOnStop(cancelCoroutineScope: Boolean = false) {
        player.removeListener(stageWisePipelineHandler)
        if(cancelCoroutineScope) { getCoroutineScope().cancel() }
    }

    private fun setupListenersOnLoad() {
        getCoroutineScope().launch {
            // The copy is taken under the lock and the loop runs outside it, because a suspend
            // step cannot run inside synchronized, and steps added during the loop must not change
            // the list being iterated. If a step throws, the remaining steps in this run are
            // skipped, and the handler swallows the exception.
            synchronized(preLoadTriggers) { preLoadTriggers.toList() }.forEach { step ->
                this@CompositePlayer.step()
            }
        }

        // launch returns at once, so pre-load steps may still be running while the wrapped player
        // loads and while state-change steps fire.
        player.addListener(stageWisePipelineHandler)
    }

    override fun abort(error: Error) {
        player.abort(error)
    }

    override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
        return player.activeTrackVariant(type)
    }

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        player.addAuxiliaryListener(listener)
    }

    /**
     * Heartbeat steps are read fresh on every progress callback, so a step added mid-playback
     * joins from the next callback.
     */
    override fun addHeartBeatStep(step: suspend (player: Player) -> Unit) {
        synchronized(heartbeatTriggers) { heartbeatTriggers.add(step) }
    }

    override fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        player.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        player.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        player.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(
        index: Int,
        mediaPlaylistItems: List<MediaPlaylistItem>
    ) {
        player.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    /**
     * A step added after the pre-load coroutine has taken its snapshot does not run until the next
     * load cycle.
     */
    override fun addPreLoadStep(step: suspend (player: Player) -> Unit) {
        synchronized(preLoadTriggers) { preLoadTriggers.add(step) }
    }

    /**
     * Like heartbeat steps, these are picked up on the next state callback after being added.
     */
    override fun addStateChangeStep(step: suspend (player: Player) -> Unit) {
        synchronized(stateChangeTriggers) { stateChangeTriggers.add(step) }
    }

    override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
        return player.availableMimeType(type)
    }

    override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
        return player.availableTrackVariants(type)
    }

    override fun clearMediaPlaylist() {
        player.clearMediaPlaylist()
    }

    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? {
        return player.getAllMediaPlaylistItems()
    }

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        player.getAllMediaPlaylistItemsAsync(callback)
    }

    override var audioVolume: Float
        get() {
        return player.audioVolume
    }
        set(volume) {
            player.audioVolume = volume
        }

    override var audioVolumeMuted: Boolean
        get() {
        return player.audioVolumeMuted
    }
        set(muted) {
            player.audioVolumeMuted = muted
        }

    override val bufferingState: BufferingState
        get() {
        return player.bufferingState
    }

    override val captionSettingsSelector: CaptionSettingsSelector
        get() {
        return player.captionSettingsSelector
    }

    /**
     * Returns the wrapped instance itself, not this wrapper.
     */
    override val composedPlayer: Player
        get() {
        return player
    }

    override val contentURL: String?
        get() {
        return player.contentURL
    }

    override val currentEpochTimeMs: Long
        get() {
        return player.currentEpochTimeMs
    }

    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? {
        return player.getCurrentMediaPlaylistItem()
    }

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        player.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndex(): Int {
        return player.getCurrentMediaPlaylistItemIndex()
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        player.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override val currentOffsetFromLiveEdgeMs: Long
        get() {
        return player.currentOffsetFromLiveEdgeMs
    }

    override val currentTimeInWindowMs: Long
        get() {
        return player.currentTimeInWindowMs
    }

    override val currentWindowDurationMs: Long
        get() {
        return player.currentWindowDurationMs
    }

    override var drmDelegate: DRMDelegate?
        get() {
        return player.drmDelegate
    }
        set(delegate) {
            player.drmDelegate = delegate
        }

    override fun getMaxSupportedSecuredDecoderInstances(
        mimeType: String,
        tunnelingMode: Boolean
    ): Int {
        return player.getMaxSupportedSecuredDecoderInstances(mimeType, tunnelingMode)
    }

    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? {
        return player.getMediaPlaylistItemAt(index)
    }

    override fun getMediaPlaylistItemAtAsync(
        index: Int,
        callback: Callback<MediaPlaylistItem, Error>
    ) {
        player.getMediaPlaylistItemAtAsync(index, callback)
    }

    override fun getMediaPlaylistItemCount(): Int {
        return player.getMediaPlaylistItemCount()
    }

    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        player.getMediaPlaylistItemCountAsync(callback)
    }

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() {
        return player.mediaSessionToken
    }

    override fun getNextMediaPlaylistItemIndex(): Int {
        return player.getNextMediaPlaylistItemIndex()
    }

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        player.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override val playbackProperties: PlaybackProperties
        get() {
        return player.playbackProperties
    }

    @get:Throws(InterruptedException::class)
    override var playbackRateFactor: Float
        get() {
        return player.playbackRateFactor
    }
        set(factor) {
            player.playbackRateFactor = factor
        }

    override val playbackState: PlaybackState
        get() {
        return player.playbackState
    }

    override val playerAdapter: PlayerAdapter
        get() {
        return player.playerAdapter
    }

    override val playerView: FrameLayout?
        get() {
        return player.playerView
    }

    override var preferredAudioMimeTypes: Array<String>?
        get() {
        return player.preferredAudioMimeTypes
    }
        set(mimeTypes) {
            player.preferredAudioMimeTypes = mimeTypes
        }

    override var preferredVideoMimeTypes: Array<String>?
        get() {
        return player.preferredVideoMimeTypes
    }
        set(mimeTypes) {
            player.preferredVideoMimeTypes = mimeTypes
        }

    override fun getPreviousMediaPlaylistItemIndex(): Int {
        return player.getPreviousMediaPlaylistItemIndex()
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        player.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override val rawPlayer: Any?
        get() {
        return player.rawPlayer
    }

    override var resizeMode: ResizeMode
        get() {
        return player.resizeMode
    }
        set(mode) {
            player.resizeMode = mode
        }

    override val seekingState: SeekingState
        get() {
        return player.seekingState
    }

    override var subtitleBottomMarginPosition: Int
        get() {
        return player.subtitleBottomMarginPosition
    }
        set(position) {
            player.subtitleBottomMarginPosition = position
        }

    override val subtitleView: FrameLayout?
        get() {
        return player.subtitleView
    }

    override fun getThumbnail(
        positionMs: Long,
        thumbnailHandler: (Bitmap) -> Unit
    ) {
        player.getThumbnail(positionMs, thumbnailHandler)
    }

    override fun getThumbnailUrl(positionMs: Long): String? {
        return player.getThumbnailUrl(positionMs)
    }

    override fun hasNextMediaPlaylistItem(): Boolean {
        return player.hasNextMediaPlaylistItem()
    }

    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        player.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItem(): Boolean {
        return player.hasPreviousMediaPlaylistItem()
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        player.hasPreviousMediaPlaylistItemAsync(callback)
    }

    override val isLive: Boolean
        get() = player.isLive

    override val isPlayingAd: Boolean
        get() = player.isPlayingAd

    /**
     * Runs only once per cycle; a repeated call while a cycle is active is dropped and never
     * reaches the wrapped player. The listener is attached before player.load() so that state
     * changes caused by the load reach the steps. The flag is set afterwards without a lock, so
     * two threads calling at once could both pass the check.
     */
    override fun load() {
        if(!isLoadStarted) {
            setupListenersOnLoad()
            player.load()
            isLoadStarted = true
        }
    }

    override fun moveMediaPlaylistItem(
        fromIndex: Int,
        toIndex: Int
    ) {
        player.moveMediaPlaylistItem(fromIndex, toIndex)
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        // Reads the wrapped player's state through the delegating property.
        when(playbackState) {
            // From IDLE, the first call starts a cycle through the wrapped play() rather than
            // load(). A further call while still IDLE, after the cycle has started, does nothing.
            PlaybackState.IDLE -> {
                if(!isLoadStarted) {
                    setupListenersOnLoad()
                    player.play()
                    isLoadStarted = true
                }
            }

            // Any state not listed in this branch or the IDLE branch falls to the empty branch, so
            // the call is dropped without an error.
            PlaybackState.LOADED, PlaybackState.PAUSED -> player.play()

            else -> { }
        }
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        player.removeAuxiliaryListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        player.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(
        index: Int,
        count: Int
    ) {
        player.removeMediaPlaylistItems(index, count)
    }

    override fun replaceMediaPlaylistItem(
        index: Int,
        mediaPlaylistItem: MediaPlaylistItem
    ) {
        player.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    override fun seek(
        positionMs: Long,
        preference: SeekPreference?
    ) {
        player.seek(positionMs, preference)
    }

    override fun seekBack() {
        player.seekBack()
    }

    override fun seekForward() {
        player.seekForward()
    }

    override fun seekTo(
        index: Int,
        positionMs: Long
    ) {
        player.seekTo(index, positionMs)
    }

    override fun seekToLiveEdge() {
        player.seekToLiveEdge()
    }

    override fun seekToNextMediaPlaylistItem() {
        player.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        player.seekToPreviousMediaPlaylistItem()
    }

    override fun send(
        streamTimelineEvent: StreamTimelineEvent,
        suggestedAction: Action,
        metadata: StreamTimelineMetadata?
    ) {
        player.send(streamTimelineEvent, suggestedAction, metadata)
    }

    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        player.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun setPreferredBitrateThresholds(
        lowBitrate: Int,
        highBitrate: Int
    ) {
        player.setPreferredBitrateThresholds(lowBitrate, highBitrate)
    }

    override fun setPreferredMimeTypes(
        type: TrackVariantInfo.Type,
        preferredMimeTypes: Array<String>
    ) {
        player.setPreferredMimeTypes(type, preferredMimeTypes)
    }

    override fun setPreferredPeakBitrateThreshold(
        type: TrackVariantInfo.Type,
        threshold: Int
    ) {
        player.setPreferredPeakBitrateThreshold(type, threshold)
    }

    override fun setPreferredTrackVariant(
        type: TrackVariantInfo.Type,
        variantInfo: TrackVariantInfo
    ) {
        player.setPreferredTrackVariant(type, variantInfo)
    }

    override fun setRepeatMode(
        repeatOne: Boolean,
        repeatAll: Boolean
    ) {
        player.setRepeatMode(repeatOne, repeatAll)
    }

    override fun setShuffleMode(
        enableShuffleMode: Boolean,
        shuffledIndices: IntArray?,
        randomSeed: Long?
    ) {
        player.setShuffleMode(enableShuffleMode, shuffledIndices, randomSeed)
    }

    /**
     * Only forwards the call; the listener is removed and the flag reset later, when the wrapped
     * player reports IDLE.
     */
    override fun stop() {
        player.stop()
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        player.updateMediaMetadata(mediaMetadata)
    }

    // Holds the composite player weakly so the wrapped player's listener list does not keep it alive.
    private class StageWiseTriggerHandler(compositePlayer: CompositePlayer) : Player.Listener {

        /**
         * Once the composite is collected, get() returns null and every callback returns early.
         */
        private val compositePlayerRef = WeakReference(compositePlayer)

        private fun getCompositePlayer(): CompositePlayer? = compositePlayerRef.get()

        override fun onProgressUpdate(progressMs: Long, durationMs: Long) {
            val player = getCompositePlayer() ?: return
            // A new coroutine is launched for each progress update, so if steps take longer than
            // the gap between updates, runs of the heartbeat list can overlap.
            player.getCoroutineScope().launch {
                synchronized(player.heartbeatTriggers) { player.heartbeatTriggers.toList() }.forEach { step ->
                    player.step()
                }
            }
        }

        override fun onStateChange(
            playbackState: PlaybackState,
            bufferingState: BufferingState,
            seekingState: SeekingState
        ) {
            val player = getCompositePlayer() ?: return
            player.getCoroutineScope().launch {
                // Steps are launched before the IDLE check below. On an IDLE report, that final
                // run still happens even though the listener is removed straight after.
                synchronized(player.stateChangeTriggers) { player.stateChangeTriggers.toList() }.forEach { step ->
                    player.step()
                }
            }

            // Example: stop() leads the wrapped player to report IDLE. The flag clears and the
            // listener is removed, so a later play() from IDLE registers the listener again and
            // reruns every pre-load step.
            if(playbackState == PlaybackState.IDLE) {
               player.isLoadStarted = false
                // Called without cancelling the scope, so coroutines launched just above are not
                // stopped.
                player.dismantleListenersOnStop()
            }
        }
    }
}
