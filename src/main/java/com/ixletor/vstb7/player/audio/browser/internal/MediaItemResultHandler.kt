/*
 * Converts an untyped custom action result, expected to be a media item Bundle, into a
 * MediaPlaylistItem and completes the callback without an error.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.os.Bundle
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.internal.fromMediaItemBundle
import com.ixletor.vstb7.player.internal.toMediaPlaylistItem

internal class MediaItemResultHandler(private val callback: Callback<MediaPlaylistItem, Error>)
    : (Any) -> Unit {
    override operator fun invoke(result: Any) {
        // A result that is not a Bundle short-circuits to null, so the callback still completes,
        // but with a null item.
        val mediaItem = (result as? Bundle)?.fromMediaItemBundle()
        val item = mediaItem?.toMediaPlaylistItem()
        callback.complete(item, null)
    }
}
