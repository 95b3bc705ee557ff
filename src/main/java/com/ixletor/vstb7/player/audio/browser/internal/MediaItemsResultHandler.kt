/*
 * Converts an untyped custom action result, expected to be a Bundle of media items, into a list of
 * MediaPlaylistItem and completes the callback without an error.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.os.Bundle
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.internal.fromMediaItemsBundle
import com.ixletor.vstb7.player.internal.toMediaPlaylistItems

internal class MediaItemsResultHandler(private val callback: Callback<List<MediaPlaylistItem>, Error>)
    : (Any) -> Unit {
    override operator fun invoke(result: Any) {
        // A result that is not a Bundle makes the list null rather than empty, and the callback
        // still completes.
        val mediaItems = (result as? Bundle)?.fromMediaItemsBundle()
        val items = mediaItems?.toMediaPlaylistItems()
        callback.complete(items, null)
    }
}
