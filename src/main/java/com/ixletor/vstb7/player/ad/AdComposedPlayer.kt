/*
 * Combines the content player API and the ad manager API into one interface, and adds a
 * weak-reference registry of ad listeners. Content calls such as playback, seeking, playlist
 * editing and thumbnails resolve to Player's default bodies, and the ad break and cue point calls
 * resolve to AdsManager's. An implementer only has to provide the listener list, the views, the
 * insertion type, the observer and the player context. Listeners are added and removed through the
 * register and unregister methods, and forEachAdListener is the way events reach them.
 */
package com.ixletor.vstb7.player.ad

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.lang.ref.WeakReference

/**
 * Implementers own the adListeners list, and every listener method here reads or changes it in
 * place, so it must be a real mutable list and not a read-only view.
 */
interface AdComposedPlayer : Player, AdsManager {

    val adPlayerViews: List<FrameLayout>?
    val adListeners: MutableList<WeakReference<AdEventListener>>
    /**
     * This single listener is not part of adListeners, so forEachAdListener never reaches it; code
     * that should notify both has to call it separately.
     */
    var adEventListener: AdEventListener?
    val adInsertionType: AdInsertionType?

    var omEventObserver: OpenMeasurementEventObserver?

    // Player context
    val playerContext: PlayerContext

    // Player like methods

    fun forEachAdListener(action: (AdEventListener) -> Unit) {
        // Iterating over an array copy lets a callback register or unregister listeners without
        // breaking the loop. A listener added during dispatch is not called until the next event.
        adListeners.toTypedArray().forEach {
            // A reference whose listener has been garbage collected returns null and is skipped,
            // but it stays in the list until unregisterAdListener sweeps it out.
            it.get()?.let(action)
        }
    }

    // External APIs
    fun registerAdListener(adListener: AdEventListener) {
        // Only a weak reference is kept, so the caller must hold its own strong reference or the
        // listener may be collected and silently stop getting events. Nothing checks for
        // duplicates, so registering the same listener twice delivers each event to it twice.
        adListeners.add(WeakReference(adListener))
    }

    // Removes the given listener together with any references that were already cleared
    fun unregisterAdListener(adListener: AdEventListener) {
        // The match uses equals, so it catches every duplicate entry as well as the cleared ones.
        // For example, [A, cleared, A, B] with A removed leaves [B]. The matches are collected
        // before any removal so the list is never changed while it is being filtered.
        val listeners = adListeners
            .filter { it.get() == null || it.get() == adListener }
        // WeakReference keeps identity equality, so removeAll drops exactly the entries found
        // above and no other reference that happens to point to an equal listener.
        adListeners.removeAll(listeners)
    }

    /**
     * Starting "Content" target:
     * Common Player Interfaces
     */

    override val mediaSessionToken: MediaSessionCompat.Token?
        get() = super<Player>.mediaSessionToken

    /**
     * From here to getThumbnailUrl, each member only forwards to Player's default body, so any
     * behaviour change for all implementers that don't override it belongs in Player and not here.
     */
    override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, threshold: Int) {
        super<Player>.setPreferredPeakBitrateThreshold(type, threshold)
    }

    override fun setPreferredBitrateThresholds(min: Int, max: Int) {
        super<Player>.setPreferredBitrateThresholds(min, max)
    }

    override fun setPreferredMimeTypes(type: TrackVariantInfo.Type, preferredMimeTypes: Array<String>) {
        super<Player>.setPreferredMimeTypes(type, preferredMimeTypes)
    }

    /**
     * Answered only by Player's default getter; nothing in this interface looks at the ad state or
     * the ad insertion type.
     */
    override val isLive: Boolean
        get() = super<Player>.isLive

    override fun getMaxSupportedSecuredDecoderInstances(mimeType: String, secured: Boolean): Int {
        return super<Player>.getMaxSupportedSecuredDecoderInstances(mimeType, secured)
    }

    override fun updateMediaMetadata(mediaMetadata: MediaMetadata) {
        super<Player>.updateMediaMetadata(mediaMetadata)
    }

    override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
        super<Player>.addAuxiliaryListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        super<Player>.removeListener(listener)
    }

    override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
        super<Player>.removeAuxiliaryListener(listener)
    }

    /**
     * The transport calls below pass straight through to Player and do nothing to stop, skip or
     * pause an ad break in progress; ad control goes through the AdsManager members further down.
     */
    override fun load() {
        super<Player>.load()
    }

    override fun play() {
        super<Player>.play()
    }

    override fun pause() {
        super<Player>.pause()
    }

    /**
     * A null preference is passed through unchanged, so how it is handled is decided by Player's
     * default.
     */
    override fun seek(position: Long, preference: SeekPreference?) {
        super<Player>.seek(position, preference)
    }

    override fun seekForward() {
        super<Player>.seekForward()
    }

    override fun seekBack() {
        super<Player>.seekBack()
    }

    override fun seekToLiveEdge() {
        super<Player>.seekToLiveEdge()
    }

    override fun stop() {
        super<Player>.stop()
    }

    /**
     * Comes from Player's default getter as well, not from adEventListener, the listeners or any
     * other ad member declared here.
     */
    override val isPlayingAd: Boolean
        get() = super<Player>.isPlayingAd

    override fun abort(error: Error) {
        super<Player>.abort(error)
    }

    /**
     * The playlist edits and queries that follow forward their indices unchanged, so range checks
     * and behaviour on empty lists are whatever Player's defaults do.
     */
    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        super<Player>.setMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        super<Player>.addMediaPlaylistItem(mediaPlaylistItem)
    }

    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        super<Player>.addMediaPlaylistItemAt(index, mediaPlaylistItem)
    }

    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        super<Player>.addMediaPlaylistItems(mediaPlaylistItems)
    }

    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        super<Player>.addMediaPlaylistItemsAt(index, mediaPlaylistItems)
    }

    override fun removeMediaPlaylistItem(index: Int) {
        super<Player>.removeMediaPlaylistItem(index)
    }

    override fun removeMediaPlaylistItems(fromInclusive: Int, toExclusive: Int) {
        super<Player>.removeMediaPlaylistItems(fromInclusive, toExclusive)
    }

    override fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {
        super<Player>.moveMediaPlaylistItem(fromIndex, toIndex)
    }

    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        super<Player>.replaceMediaPlaylistItem(index, mediaPlaylistItem)
    }

    override fun clearMediaPlaylist() {
        super<Player>.clearMediaPlaylist()
    }

    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? {
        return super<Player>.getAllMediaPlaylistItems()
    }

    override fun setShuffleMode(enabled: Boolean, newOrder: IntArray?, nextSeed: Long?) {
        super<Player>.setShuffleMode(enabled, newOrder, nextSeed)
    }

    override fun setRepeatMode(enabled: Boolean, markOnEachItem: Boolean) {
        super<Player>.setRepeatMode(enabled, markOnEachItem)
    }

    override fun seekTo(mediaPlaylistItemIndex: Int, position: Long) {
        super<Player>.seekTo(mediaPlaylistItemIndex, position)
    }

    override fun seekToNextMediaPlaylistItem() {
        super<Player>.seekToNextMediaPlaylistItem()
    }

    override fun seekToPreviousMediaPlaylistItem() {
        super<Player>.seekToPreviousMediaPlaylistItem()
    }

    override fun getCurrentMediaPlaylistItemIndex(): Int {
        return super<Player>.getCurrentMediaPlaylistItemIndex()
    }

    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? {
        return super<Player>.getCurrentMediaPlaylistItem()
    }

    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? {
        return super<Player>.getMediaPlaylistItemAt(index)
    }

    override fun getMediaPlaylistItemCount(): Int {
        return super<Player>.getMediaPlaylistItemCount()
    }

    override fun hasNextMediaPlaylistItem(): Boolean {
        return super<Player>.hasNextMediaPlaylistItem()
    }

    override fun hasPreviousMediaPlaylistItem(): Boolean {
        return super<Player>.hasPreviousMediaPlaylistItem()
    }

    override fun getNextMediaPlaylistItemIndex(): Int {
        return super<Player>.getNextMediaPlaylistItemIndex()
    }

    override fun getPreviousMediaPlaylistItemIndex(): Int {
        return super<Player>.getPreviousMediaPlaylistItemIndex()
    }

    /**
     * Each async variant passes the caller's callback through untouched, so when and on which
     * thread it runs depends only on Player.
     */
    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        super<Player>.hasNextMediaPlaylistItemAsync(callback)
    }

    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {
        super<Player>.hasPreviousMediaPlaylistItemAsync(callback)
    }

    override fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        super<Player>.getNextMediaPlaylistItemIndexAsync(callback)
    }

    override fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        super<Player>.getPreviousMediaPlaylistItemIndexAsync(callback)
    }

    override fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {
        super<Player>.getMediaPlaylistItemAtAsync(index, callback)
    }
    override fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {
        super<Player>.getMediaPlaylistItemCountAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {
        super<Player>.getCurrentMediaPlaylistItemIndexAsync(callback)
    }

    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {
        super<Player>.getCurrentMediaPlaylistItemAsync(callback)
    }

    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {
        super<Player>.getAllMediaPlaylistItemsAsync(callback)
    }

    /**
     * The handler is passed on unchanged, so whether it is called, and how often for one position,
     * is up to Player's default.
     */
    override fun getThumbnail(position: Long, thumbnailHandler: (Bitmap) -> Unit) {
        super<Player>.getThumbnail(position, thumbnailHandler)
    }

    override fun getThumbnailUrl(position: Long): String? {
        return super<Player>.getThumbnailUrl(position)
    }

    /**
     *  < Ends "Content" tag
     */

    override fun discardAdBreak() {
        // Past this point the ad-specific members resolve to AdsManager's defaults instead of
        // Player's.
        super<AdsManager>.discardAdBreak()
    }

    override fun skipAd() {
        super<AdsManager>.skipAd()
    }

    /**
     * The cue point list is handed to AdsManager as given, with no sorting or duplicate removal
     * here.
     */
    override fun setCuePoints(cuePoints: List<Long>) {
        super<AdsManager>.setCuePoints(cuePoints)
    }

    override fun getCuePoints(): MutableList<Long> {
        return super<AdsManager>.getCuePoints()
    }

    /**
     * Player APIs end
     */
}
