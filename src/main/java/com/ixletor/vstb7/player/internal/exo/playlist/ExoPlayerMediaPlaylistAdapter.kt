/*
 * Maps a playlist-control interface onto an ExoPlayer reached through an ExoPlayerAdapter,
 * converting between MediaPlaylistItem and ExoPlayer MediaItem on every call. Until
 * setPlayerContext supplies the adapter, mutators do nothing and getters fall back to null, -1 or
 * false. setPlayerContext also loads the constructor's initial items, first passing the ad
 * requests of items with an ads configuration to a new ExoPlayerIMAAdapter. The async getters call
 * the sync getter and complete the callback at once with a null error. handleMediaItemTransition
 * is the inbound path, turning a player transition into an auxiliary listener event.
 */
package com.ixletor.vstb7.player.internal.exo.playlist

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ShuffleOrder
import com.ixletor.vstb7.player.MediaPlaylistControllable
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.MediaPlaylistItem.AdsConfiguration.AdRequest
import com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.internal.getMediaPlaylistItemTransitionTrigger
import com.ixletor.vstb7.player.internal.toExoMediaItem
import com.ixletor.vstb7.player.internal.toExoMediaItems
import com.ixletor.vstb7.player.internal.toMediaPlaylistItem
import com.ixletor.vstb7.player.internal.toMediaPlaylistItems
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter
import com.ixletor.vstb7.player.internal.exo.ima.ExoPlayerIMAAdapter

/**
 * mediaPlaylistItems are the initial items, added only when setPlayerContext runs; null means
 * nothing is preloaded.
 */
internal class ExoPlayerMediaPlaylistAdapter(val mediaPlaylistItems: List<MediaPlaylistItem>? = null) :
    MediaPlaylistControllable {

    /**
     * Assigned only in setPlayerContext; while null every call below is skipped or returns its
     * default.
     */
    private var exoPlayerAdapter: ExoPlayerAdapter? = null
    /**
     * Set only by enableIMAAdsHandling; stays null when no initial item has an ads configuration.
     */
    private var exoPlayerIMAAdapter: ExoPlayerIMAAdapter? = null

    @MainThread
    override fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerAdapter?.exoPlayer?.addMediaItem(mediaPlaylistItem.toExoMediaItem())
    }

    @MainThread
    override fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        // The index is passed straight to ExoPlayer, so its own range checks apply.
        exoPlayerAdapter?.exoPlayer?.addMediaItem(index, mediaPlaylistItem.toExoMediaItem())
    }

    @MainThread
    override fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {
        exoPlayerAdapter?.exoPlayer?.addMediaItems(mediaPlaylistItems.toExoMediaItems())
    }

    @MainThread
    override fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {
        exoPlayerAdapter?.exoPlayer?.addMediaItems(index, mediaPlaylistItems.toExoMediaItems())
    }

    @MainThread
    override fun clearMediaPlaylist() {
        exoPlayerAdapter?.exoPlayer?.clearMediaItems()
    }

    @AnyThread
    override fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? {
        // Items are copied one by one by index. The return inside the inline apply exits the whole
        // method, so a missing player yields null, while a player with zero items yields an empty
        // list.
        val exoPlayer = exoPlayerAdapter?.exoPlayer

        return mutableListOf<MediaItem>()
            .apply {
                exoPlayer?.let {
                    for (index in 0 until it.mediaItemCount) {
                        add(exoPlayer.getMediaItemAt(index))
                    }
                } ?: return null
            }
            .toMediaPlaylistItems()
    }

    @AnyThread
    override fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) =
        callback.complete(getAllMediaPlaylistItems(), null)

    @AnyThread
    override fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) =
        callback.complete(getCurrentMediaPlaylistItem(), null)

    @AnyThread
    override fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? =
        exoPlayerAdapter?.exoPlayer?.currentMediaItem?.toMediaPlaylistItem()

    @AnyThread
    override fun getCurrentMediaPlaylistItemIndex(): Int =
        exoPlayerAdapter?.exoPlayer?.currentMediaItemIndex ?: -1

    @AnyThread
    override fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? =
        exoPlayerAdapter?.exoPlayer?.getMediaItemAt(index)?.toMediaPlaylistItem()

    @AnyThread
    override fun getMediaPlaylistItemCount(): Int =
        exoPlayerAdapter?.exoPlayer?.mediaItemCount ?: -1

    @AnyThread
    override fun getNextMediaPlaylistItemIndex(): Int =
        exoPlayerAdapter?.exoPlayer?.nextMediaItemIndex ?: -1

    @AnyThread
    override fun getPreviousMediaPlaylistItemIndex(): Int =
        exoPlayerAdapter?.exoPlayer?.previousMediaItemIndex ?: -1

    internal fun handleMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A null item produces no event at all; otherwise the numeric reason is mapped to a
        // transition trigger before being sent.
        mediaItem?.let {
            val mediaPlaylistItemTransitionInfo = MediaPlaylistItemTransitionInfo(
                mediaPlaylistItem = it.toMediaPlaylistItem(),
                transitionTrigger = getMediaPlaylistItemTransitionTrigger(reason)
            )

            // Auxiliary event id reported for a playlist item transition
            exoPlayerAdapter?.listener?.onAuxiliaryEvent(
                211,
                mediaPlaylistItemTransitionInfo
            )
        }
    }

    @AnyThread
    override fun hasNextMediaPlaylistItem(): Boolean =
        exoPlayerAdapter?.exoPlayer?.hasNextMediaItem() ?: false

    @AnyThread
    override fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) =
        callback.complete(hasNextMediaPlaylistItem(), null)

    @AnyThread
    override fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) =
        callback.complete(hasPreviousMediaPlaylistItem(), null)

    @AnyThread
    override fun hasPreviousMediaPlaylistItem(): Boolean =
        exoPlayerAdapter?.exoPlayer?.hasPreviousMediaItem() ?: false

    @MainThread
    override fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {
        exoPlayerAdapter?.exoPlayer?.moveMediaItem(fromIndex, toIndex)
    }

    @MainThread
    override fun removeMediaPlaylistItem(index: Int) {
        exoPlayerAdapter?.exoPlayer?.removeMediaItem(index)
    }

    @MainThread
    override fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {
        // ExoPlayer treats toIndex as exclusive: removing from 2 to 5 drops the items at 2, 3 and
        // 4.
        exoPlayerAdapter?.exoPlayer?.removeMediaItems(fromIndex, toIndex)
    }

    @MainThread
    override fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {
        exoPlayerAdapter?.exoPlayer?.replaceMediaItem(index, mediaPlaylistItem.toExoMediaItem())
    }

    @MainThread
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        // positionMs is measured in milliseconds within the item at mediaItemIndex.
        exoPlayerAdapter?.exoPlayer?.seekTo(mediaItemIndex, positionMs)
    }

    @MainThread
    override fun seekToNextMediaPlaylistItem() {
        exoPlayerAdapter?.exoPlayer?.seekToNextMediaItem()
    }

    @MainThread
    override fun seekToPreviousMediaPlaylistItem() {
        exoPlayerAdapter?.exoPlayer?.seekToPreviousMediaItem()
    }

    @MainThread
    override fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {
        // setMediaItem replaces the entire playlist with this single item.
        exoPlayerAdapter?.exoPlayer?.setMediaItem(mediaPlaylistItem.toExoMediaItem())
    }

    @WorkerThread
    internal suspend fun setPlayerContext(exoPlayerAdapter: ExoPlayerAdapter) {
        // The adapter must be stored first, because addMediaPlaylistItems below reads it and would
        // do nothing otherwise.
        this.exoPlayerAdapter = exoPlayerAdapter

        // Example: initial items A (with ads), B, C (with ads) give the IMA adapter requests for A
        // and C, and then all three items are added to the player in order.
        mediaPlaylistItems?.let { mediaPlaylistItems ->
            val adEnabledMediaPlaylistItems = mutableListOf<MediaPlaylistItem>()

            mediaPlaylistItems.forEach { mediaPlaylistItem ->
                if (mediaPlaylistItem.adsConfiguration != null) {
                    adEnabledMediaPlaylistItems.add(mediaPlaylistItem)
                }
            }

            // The IMA adapter is created only when at least one item carries an ads configuration,
            // and always before the items reach the player.
            if (adEnabledMediaPlaylistItems.isNotEmpty()) {
                enableIMAAdsHandling(exoPlayerAdapter, adEnabledMediaPlaylistItems)
            }

            // Every initial item is appended, with or without ads, after whatever the player
            // already holds.
            addMediaPlaylistItems(mediaPlaylistItems)
        }
    }

    @AnyThread
    override fun setRepeatMode(enabled: Boolean, repeatAll: Boolean) {
        // enabled with repeatAll gives ALL, enabled alone gives ONE, and disabled gives OFF
        // whatever repeatAll says.
        if (enabled) {
            if (repeatAll) {
                exoPlayerAdapter?.exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            } else {
                exoPlayerAdapter?.exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
            }
        } else {
            exoPlayerAdapter?.exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    @AnyThread
    override fun setShuffleMode(
        enableShuffleMode: Boolean,
        shuffledIndices: IntArray?,
        randomSeed: Long?
    ) {
        if (enableShuffleMode) {
            exoPlayerAdapter?.exoPlayer?.shuffleModeEnabled = true

            // Without shuffledIndices, shuffle is switched on but the player keeps its current
            // shuffle order.
            if (shuffledIndices != null) {
                exoPlayerAdapter?.exoPlayer?.setShuffleOrder(
                    ShuffleOrder.DefaultShuffleOrder(
                        shuffledIndices,
                        randomSeed ?: 1234567890L
                    )
                )
            }
        } else {
            // Turning shuffle off leaves any earlier custom shuffle order in place.
            exoPlayerAdapter?.exoPlayer?.shuffleModeEnabled = false
        }
    }

    private suspend fun enableIMAAdsHandling(
        exoPlayerAdapter: ExoPlayerAdapter,
        imaMediaPlaylistItems: List<MediaPlaylistItem>
    ) {
        val imaAdRequests = mutableListOf<AdRequest>()

        // One AdRequest is collected per item, in playlist order, and any item whose configuration
        // is null is skipped.
        imaMediaPlaylistItems.forEach {
            it.adsConfiguration?.let { adsConfiguration ->
                imaAdRequests.add(adsConfiguration.adRequest)
            }
        }

        // Each call builds a fresh IMA adapter and replaces any earlier one held in the field.
        exoPlayerIMAAdapter = ExoPlayerIMAAdapter(exoPlayerAdapter).apply {
            setPlaylistAdsContext(imaAdRequests)
        }
    }
}
