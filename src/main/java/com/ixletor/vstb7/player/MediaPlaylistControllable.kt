package com.ixletor.vstb7.player

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

/**
 * Every member has a body, so an implementer overrides only what it supports. The defaults
 * describe a player with no playlist: nothing next or previous, null items, index -1 and count 0.
 * The default async variants have empty bodies, so they never call their callback.
 */
interface MediaPlaylistControllable {

    /**
     * This interface is to represent event change callbacks from the playlist.
     */
    interface Listener {
        /**
         * Notifies when the content queue gets modified in any possible way.
         */
        fun onPlayerQueueChanged() {}

        /**
         * Notifies when media playlist item has been changed which
         * includes a trigger information indicates the cause of this callback.
         *
         * @param mediaPlaylistItemTransitionInfo Contains the information of the current
         * [MediaPlaylistItem] as well as the transition trigger.
         */
        fun onMediaPlaylistItemTransition(mediaPlaylistItemTransitionInfo: MediaPlaylistItemTransitionInfo) {}
    }

    /**
     * Whether there is another MediaPlaylistItem after the current MediaPlaylistItem.
     *
     * @return Boolean true if there is another MediaPlaylistItem else false.
     */
    @JSExport
    fun hasNextMediaPlaylistItem(): Boolean {
        // The default always reports no next item. This matches the default count of 0 and next
        // index of -1.
        return false
    }

    /**
     * Whether there is another MediaPlaylistItem after the current MediaPlaylistItem
     *
     * @param callback an instance [Callback] to receive of type [Boolean] for result
     * (`true` if there is another MediaPlaylistItem else `false`),
     * or of type [Error] on failure.
     */
    @JSExport
    fun hasNextMediaPlaylistItemAsync(callback: Callback<Boolean, Error>){}

    /**
     * Whether there is another [MediaPlaylistItem] before the current [MediaPlaylistItem].
     *
     * @return `true` if there is another [MediaPlaylistItem] else `false`.
     */
    @JSExport
    fun hasPreviousMediaPlaylistItem(): Boolean {
        // The default always reports no previous item. This matches the default previous index of
        // -1.
        return false
    }

    /**
     * Whether there is another [MediaPlaylistItem] before the current [MediaPlaylistItem].
     *
     * @param callback an instance [Callback] to receive of type [Boolean] for result
     * (`true` if there is another [MediaPlaylistItem] else `false`),
     * or of type [Error] on failure.
     */
    @JSExport
    fun hasPreviousMediaPlaylistItemAsync(callback: Callback<Boolean, Error>) {}

    /**
     * Returns all [MediaPlaylistItem] of the current playlist.
     *
     * @return a List of [MediaPlaylistItem] if playback is set.
     */
    @JSExport
    fun getAllMediaPlaylistItems(): List<MediaPlaylistItem>? {
        // Null, not an empty list, is the default "no playback set" answer, so callers must handle
        // null as well as empty.
        return null
    }

    /**
     * Returns all [MediaPlaylistItem] of the current playlist.
     *
     * @param callback receives a List of [MediaPlaylistItem] if playback is set.
     */
    @JSExport
    fun getAllMediaPlaylistItemsAsync(callback: Callback<List<MediaPlaylistItem>, Error>) {}

    /**
     * Returns the current [MediaPlaylistItem].
     *
     * @return the current [MediaPlaylistItem] if playback is set into the player.
     */
    @JSExport
    fun getCurrentMediaPlaylistItem(): MediaPlaylistItem? {
        // Null when no playback is set, so callers must null-check before reading the item.
        return null
    }

    /**
     * Returns the current [MediaPlaylistItem].
     *
     * @param callback receives the current [MediaPlaylistItem] if playback is set into the player.
     */
    @JSExport
    fun getCurrentMediaPlaylistItemAsync(callback: Callback<MediaPlaylistItem, Error>) {}

    /**
     * Returns index of the current [MediaPlaylistItem].
     *
     * @return Index of the current [MediaPlaylistItem] if playback is set.
     * -1 otherwise.
     */
    @JSExport
    fun getCurrentMediaPlaylistItemIndex(): Int {
        // -1 marks "no current item" and is never a valid index. Check for it before passing the
        // value to getMediaPlaylistItemAt or seekTo.
        return -1
    }

    /**
     * Returns index of the current [MediaPlaylistItem].
     *
     * @param callback receives the index of the current [MediaPlaylistItem] if playback is set.
     */
    @JSExport
    fun getCurrentMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {}

    /**
     * Returns the [MediaPlaylistItem] located at the specified index.
     *
     * @param index index of the [MediaPlaylistItem] inside playlist queue.
     * @return [MediaPlaylistItem] at specified [index].
     */
    @JSExport
    fun getMediaPlaylistItemAt(index: Int): MediaPlaylistItem? {
        // The default returns null for every index, in range or not, so callers must null-check
        // the result.
        return null
    }

    /**
     * Returns the [MediaPlaylistItem] located at the specified index.
     *
     * @param index index of the [MediaPlaylistItem] inside playlist queue.
     * @param callback receives the [MediaPlaylistItem] at specified [index].
     */
    @JSExport
    fun getMediaPlaylistItemAtAsync(index: Int, callback: Callback<MediaPlaylistItem, Error>) {}

    /**
     * Retrieves the number of [MediaPlaylistItem] in the playlist.
     *
     * @return total number of [MediaPlaylistItem]s
     */
    @JSExport
    fun getMediaPlaylistItemCount(): Int {
        // With the default count of 0 no index is valid, which is why the current, next and
        // previous index defaults are all -1.
        return 0
    }

    /**
     * Retrieves the number of [MediaPlaylistItem] in the playlist.
     *
     * @param callback receives the total number of [MediaPlaylistItem]s
     */
    @JSExport
    fun getMediaPlaylistItemCountAsync(callback: Callback<Int, Error>) {}


    /**
     * Returns index of the next [MediaPlaylistItem].
     *
     * @return next [MediaPlaylistItem]'s index
     * if player has next else returns -1.
     */
    fun getNextMediaPlaylistItemIndex(): Int {
        // -1 means there is no next item. Unlike the previous-index pair, this method and its
        // async variant carry no @JSExport.
        return -1
    }

    /**
     * Returns index of the next [MediaPlaylistItem].
     *
     * @param callback receives the next [MediaPlaylistItem]'s index.
     */
    fun getNextMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {}

    /**
     * Returns index of the previous [MediaPlaylistItem].
     *
     * @return previous [MediaPlaylistItem]'s index
     * if player has previous else returns -1.
     */
    @JSExport
    fun getPreviousMediaPlaylistItemIndex(): Int {
        // -1 means there is no previous item. The default always returns it.
        return -1
    }

    /**
     * Returns index of the previous [MediaPlaylistItem].
     *
     * @param callback receives the previous [MediaPlaylistItem]'s index.
     */
    @JSExport
    fun getPreviousMediaPlaylistItemIndexAsync(callback: Callback<Int, Error>) {}

    /**
     * Seeks to next [MediaPlaylistItem].
     */
    @JSExport
    fun seekToNextMediaPlaylistItem() {}

    /**
     * Seeks to previous [MediaPlaylistItem].
     */
    @JSExport
    fun seekToPreviousMediaPlaylistItem() {}

    /**
     * Seeks to the specified [MediaPlaylistItem].
     *
     * @param index index of MediaPlaylistItem inside playlist queue.
     * @param positionMs The seek position in the specified [MediaPlaylistItem].
     */
    @JSExport
    fun seekTo(index: Int, positionMs: Long) {}

    /**
     * Adds single [MediaPlaylistItem] to end of the playlist queue.
     *
     * @param mediaPlaylistItem item to be added.
     */
    @JSExport
    fun addMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {}

    /**
     * Adds list of [MediaPlaylistItem] to end of the playlist queue.
     *
     * @param mediaPlaylistItems list of items to be added.
     */
    @JSExport
    fun addMediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) {}

    /**
     * Adds single [MediaPlaylistItem] to playlist queue at specified [index].
     *
     * @param index index of playlist queue where [MediaPlaylistItem] to be added.
     * @param mediaPlaylistItem item to be added.
     */
    @JSExport
    fun addMediaPlaylistItemAt(index: Int, mediaPlaylistItem: MediaPlaylistItem) {}

    /**
     * Adds list of [MediaPlaylistItem] to playlist queue at specified [index].
     *
     * @param index index of playlist queue where list of [MediaPlaylistItem]s to be added.
     * @param mediaPlaylistItems list of items to be added.
     */
    @JSExport
    fun addMediaPlaylistItemsAt(index: Int, mediaPlaylistItems: List<MediaPlaylistItem>) {}

    /**
     * Set playback content to single [MediaPlaylistItem].
     *
     * @param mediaPlaylistItem item to be set.
     */
    @JSExport
    fun setMediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) {}

    /**
     * Removes single [MediaPlaylistItem] from playlist queue at specified [index].
     *
     * @param index [index] of item to be removed from playlist queue.
     */
    @JSExport
    fun removeMediaPlaylistItem(index: Int) {}

    /**
     * Removes list of [MediaPlaylistItem] from playlist queue.
     */
    @JSExport
    fun removeMediaPlaylistItems(fromIndex: Int, toIndex: Int) {}

    /**
     * Replaces single [MediaPlaylistItem] from playlist queue at specified [index].
     *
     * @param index [Int] of the [MediaPlaylistItem] to be replaced.
     * @param mediaPlaylistItem [MediaPlaylistItem] as the replacement item.
     */
    @JSExport
    fun replaceMediaPlaylistItem(index: Int, mediaPlaylistItem: MediaPlaylistItem) {}

    /**
     * Moves single [MediaPlaylistItem] from [fromIndex] to be placed at [toIndex]
     *
     * @param fromIndex index of current playlist queue where [MediaPlaylistItem] to be moved.
     * @param toIndex index of playlist queue where [MediaPlaylistItem] to be moved.
     */
    @JSExport
    fun moveMediaPlaylistItem(fromIndex: Int, toIndex: Int) {}

    /**
     * Clears the current playback queue.
     */
    @JSExport
    fun clearMediaPlaylist() {}

    /**
     * Sets the [repeatPlaylist] configuration. If specified as true, the player will loop the playlist
     * items when meets the end of the playlist items.
     * The individual item can be set to repeat along with the full playlist repetition if the second
     * parameter [repeatItem] is true.
     *
     * @param repeatPlaylist Boolean flag to enable or disable the whole playlist item repetition
     * @param repeatItem Boolean flag to enable or disable individual item repetition. Default is true.
     */
    @JSExport
    fun setRepeatMode(repeatPlaylist: Boolean, repeatItem: Boolean = true) {}

    /**
     * Sets the shuffling configuration to the playback queue. When the shuffle mode is turned on,
     * the internal players peripheral will only present the content based on the given shuffle[indices]
     *
     * @param enableShuffleMode true to enable the shuffle mode. False otherwise.
     * @param shuffledIndices [IntArray] in the expected presentation order. If null,
     * internal media controller will just enable the authored shuffle configuration
     * to honor the original shuffle setup.
     * @param randomSeed the random seed for reproducibility during shuffling.
     * Default is 1234567890. If used, it will enforce a repeatable shuffle order for your shuffle order
     */
    @JSExport
    fun setShuffleMode(enableShuffleMode: Boolean, shuffledIndices: IntArray?, randomSeed: Long? = 1234567890L) {}
}
