/*
 * Turns media browser custom actions into calls on an ExoPlayer playlist and on its playback
 * controls. performCustomAction matches the action string and reads its arguments from extras.
 * Query actions answer through result with a Bundle that holds the answer under the action name.
 * Playlist-changing and control actions send no result. Each playlist change is followed by
 * updateCurrentPlaylist, which rebuilds the service's browser item list from the player, so the
 * service's list stays in step with the player's order.
 */
package com.ixletor.vstb7.player.audio.browser.service

import android.content.Context
import android.media.MediaMetadata
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.MediaSource
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.internal.fromMediaItemBundle
import com.ixletor.vstb7.player.internal.fromMediaItemsBundle
import com.ixletor.vstb7.player.internal.fromMediaSourceBundle
import com.ixletor.vstb7.player.internal.getMediaType
import com.ixletor.vstb7.player.internal.toMediaBrowserCompatItem
import com.ixletor.vstb7.player.internal.toMediaItemBundle
import com.ixletor.vstb7.player.internal.toMediaItemsBundle
import com.ixletor.vstb7.player.internal.exo.util.createDataSource
import com.ixletor.vstb7.player.internal.exo.util.createHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

/**
 * Shares state with the service through updateCurrentPlaylist, which writes its
 * mutablePlaylistItems and currentPlaylistItems, and through the service's mediaSessionConnector.
 */
class AudioServiceExoplayerImpl(
    private val service: AudioBrowserService,
    private val currentPlayer: ExoPlayer,
    private val applicationContext: Context
) {

    /**
     * Copies the player's items in playlist order, from index 0 to mediaItemCount - 1, so an empty
     * player gives an empty list.
     */
    private fun getAllMediaPlaylistItems(): List<MediaItem> {
        val playlist = arrayListOf<MediaItem>()
        for (i in 0 until currentPlayer.mediaItemCount) {
            playlist.add(currentPlayer.getMediaItemAt(i))
        }
        return playlist
    }

    /**
     * Builds a MediaSource for an item that carries a download ID, instead of adding the MediaItem
     * directly. The URI and MIME type come from the item's localConfiguration, and its metadata
     * and mediaId are passed along.
     */
    fun createDownloadMediaSource(mediaItem: MediaItem, downloadID: String): MediaSource {
        val httpDataSourceFactory =
            createHttpDataSourceFactory(applicationContext, NetworkStack.BUILT_IN, 8000, 8000, null, null)
        // In ExoPlayer this argument is the minimum retry count for a loadable, here three.
        val policy = DefaultLoadErrorHandlingPolicy(3)
        return createDataSource(applicationContext, httpDataSourceFactory,
            mediaItem.localConfiguration?.uri.toString(),
            downloadID, getMediaType(mediaItem.localConfiguration?.mimeType), null, policy, null,
            audioServiceLogger, null, null, null, null, mediaItem.mediaMetadata, mediaItem.mediaId);

    }

    /**
     * An action not listed here is ignored and no result is sent.
     */
    fun performCustomAction(action: String, extras: Bundle?, result: MediaBrowserServiceCompat.Result<Bundle>) {
        when (action) {

            "action-playback-add-items_at_index" -> {
                if (extras != null) {
                    // getInt returns 0 when the key is missing, so extras without "index-at"
                    // insert at the front of the playlist.
                    val index = extras.getInt("index-at")
                    if (index >= 0) {
                        val items = extras.fromMediaItemsBundle()
                        currentPlayer.addMediaItems(index, items)
                        updateCurrentPlaylist()
                    }

                }
            }

            "get-all-playback-list-items" -> {
                val allItems = getAllMediaPlaylistItems()
                val bundle = Bundle()
                bundle.putBundle("playback-add-playback-items", allItems.toMediaItemsBundle())
                // nested copy of the items under the action key
                bundle.putBundle(action, Bundle(bundle))
                result.sendResult(bundle)
            }

            "get-current-playback-item" -> {
                val item = currentPlayer.currentMediaItem
                val bundle = Bundle()
                // With no current item the bundle goes out empty, so callers must check whether
                // the action key is present.
                if (item != null) {
                    bundle.putBundle(action, item.toMediaItemBundle())
                }
                result.sendResult(bundle)

            }

            "get-playback-list-item-at-index" -> {
                // Null extras or a missing "index-1" both give index 0. An out-of-range index, for
                // example 5 in a three-item list, replies with an empty bundle.
                val index = extras?.getInt("index-1", 0) ?: 0
                val bundle = Bundle()
                if (index >= 0 && index < currentPlayer.mediaItemCount) {
                    val item = currentPlayer.getMediaItemAt(index)
                    bundle.putBundle(action, item.toMediaItemBundle())
                }
                result.sendResult(bundle)

            }

            "action-add-playback-item" -> {
                if (extras != null) {
                    // A missing or blank download-id adds a plain MediaItem. Any other value
                    // routes the item through createDownloadMediaSource.
                    val downloadID = extras.getString("download-id", "")
                    val bundleItem = extras.getBundle("playback-add-playback-item")
                    if (bundleItem != null) {
                        val item = bundleItem.fromMediaItemBundle()
                        if (item != null) {

                            if (downloadID.isNotBlank()) {
                                audioServiceLogger.trace (DownloadConfigLogMessage)
                                val mediaSource =
                                    createDownloadMediaSource(item, downloadID)
                                currentPlayer.addMediaSource(mediaSource)
                            } else
                                currentPlayer.addMediaItem(item)
                            // Reached only after the nested bundle has parsed into an item. When
                            // parsing fails, the playlist and the mirror are left as they were.
                            updateCurrentPlaylist()

                        }
                    }
                }

            }

            "action-playback-add-items" -> {
                if (extras != null) {
                    val bundleItems = extras.getBundle("playback-add-playback-items")
                    // The flag is read from the nested items bundle, and a missing bundle counts
                    // as not downloaded. Both branches then parse the items from extras itself.
                    val isDownloaded = bundleItems?.getBoolean("is-downloaded-content", false)?:false
                    if (isDownloaded) {
                        audioServiceLogger.trace(AddContentsLogMessage)
                        val items = extras.fromMediaSourceBundle(this)
                        currentPlayer.addMediaSources(items)
                    } else
                    {
                        val items = extras.fromMediaItemsBundle()
                        currentPlayer.addMediaItems(items)
                    }
                    updateCurrentPlaylist()

                }
            }
            "action-playback-remove-item" -> {
                if (extras != null) {
                    val index = extras.getInt("index-at")
                    // Only an index of an existing item is removed; anything else leaves the
                    // playlist and the mirror untouched.
                    if (index >= 0 && index < currentPlayer.mediaItemCount) {
                        currentPlayer.removeMediaItem(index)
                        updateCurrentPlaylist()
                    }

                }

            }
            "action-playback-remove-items" -> {
                if (extras != null) {
                    val index1 = extras.getInt("index-1")
                    val index2 = extras.getInt("index-2")
                    // In ExoPlayer the end index is exclusive, so index-1 = 1 and index-2 = 3
                    // removes items 1 and 2, while equal indices remove nothing.
                    if (index1 >= 0 && index2 >= index1) {
                        currentPlayer.removeMediaItems(index1, index2)
                        updateCurrentPlaylist()
                    }

                }
            }

            "move-playback-list-item" -> {
                if (extras != null) {
                    val index1 = extras.getInt("index-1")
                    val index2 = extras.getInt("index-2")
                    // The source must be an existing item, and the destination is only required to
                    // be non-negative.
                    if (index1 >= 0 && index1 < currentPlayer.mediaItemCount && index2 >= 0) {
                        currentPlayer.moveMediaItem(index1, index2)
                        updateCurrentPlaylist()
                    }

                }
            }

            "get-current-playback-item-index" -> {
                val index = currentPlayer.currentMediaItemIndex
                val bundle = Bundle()
                bundle.putInt(action, index)
                result.sendResult(bundle)

            }

            "has-previous-playback-item" -> {
                val hasPrevious = currentPlayer.hasPreviousMediaItem()
                val bundle = Bundle()
                bundle.putBoolean(action, hasPrevious)
                result.sendResult(bundle)

            }

            "get-previous-playback-item-index" -> {
                // ExoPlayer reports C.INDEX_UNSET when there is no previous item, so this value is
                // meaningful only when has-previous is true. The same holds for the next index
                // below.
                val index = currentPlayer.previousMediaItemIndex
                val bundle = Bundle()
                bundle.putInt(action, index)
                result.sendResult(bundle)

            }

            "has-next-playback-item" -> {
                val hasnext = currentPlayer.hasNextMediaItem()
                val bundle = Bundle()
                bundle.putBoolean(action, hasnext)
                result.sendResult(bundle)

            }

            "get-next-playback-item-index" -> {
                val index = currentPlayer.nextMediaItemIndex
                val bundle = Bundle()
                bundle.putInt(action, index)
                result.sendResult(bundle)

            }

            "get-playback-list-item-count" -> {
                val count = currentPlayer.mediaItemCount
                val bundle = Bundle()
                bundle.putInt(action, count)
                result.sendResult(bundle)

            }

            "replace-playback-list-item" -> {
                if (extras != null) {
                    val index = extras.getInt("index-at")
                    // The replacement item is parsed from extras directly, not from a nested
                    // bundle.
                    val bundleItem = extras.fromMediaItemBundle()
                    if (bundleItem != null && index >= 0 && index < currentPlayer.mediaItemCount) {
                        currentPlayer.replaceMediaItem(index, bundleItem)
                        updateCurrentPlaylist()

                    }
                }
            }

            "clear-playback-list" -> {
                currentPlayer.clearMediaItems()
                updateCurrentPlaylist()

            }

            "action-seek-to-particular-index" -> {
                if (extras != null) {
                    val index = extras.getInt("index-at")
                    val seekPosition = extras.getLong("current-position")
                    val count = currentPlayer.mediaItemCount
                    // On an empty playlist any non-negative index passes. With three items, index
                    // 3 is rejected and index 2 seeks.
                    if (index >= 0 && (count == 0 || index < count)) {
                        currentPlayer.seekTo(index, seekPosition)
                    }

                }
            }

            "action-seek-to-live-edge" -> {
                // Moves to the default start position of the current item.
                currentPlayer.seekToDefaultPosition()

            }

            "action-playback-volume" -> {
                if (extras != null) {
                    // A missing key restores full volume (1f).
                    val volume = extras.getFloat(
                        "playback-volume",
                        1f
                    )
                    currentPlayer.volume = volume

                }
            }

            "action-playback-rate" -> {
                if (extras != null) {
                    val rate = extras.getFloat(
                        "playback-rate",
                        1f
                    )
                    // The single-argument constructor sets only the speed and leaves the pitch at
                    // 1.
                    val parameters = PlaybackParameters(rate)
                    currentPlayer.playbackParameters = parameters

                }

            }

            "action-update-metadata" -> {
                if (extras != null) {
                    val metadata = extras.getParcelable<MediaMetadata>("android-media-metadata")
                    // The provider captures this one metadata value and returns it on every query
                    // until it is replaced. The invalidate call makes the connector publish it
                    // right away.
                    service.mediaSessionConnector.setMediaMetadataProvider {
                        MediaMetadataCompat.fromMediaMetadata(metadata)
                    }
                    service.mediaSessionConnector.invalidateMediaSessionMetadata()

                }
            }

            "action-playback-seek-forward" -> {
                currentPlayer.seekForward()

            }
            "action-playback-seek-backward" -> {
                currentPlayer.seekBack()

            }
            "action-playback-seek" -> {
                if (extras != null) {
                    // getLong defaults to 0, so a missing key seeks to the start of the current
                    // item.
                    val seekPosition = extras.getLong("playback-seek-position")
                    currentPlayer.seekTo(seekPosition)

                }
            }
        }

    }

    /**
     * Clears before refilling so the mirror never keeps stale or duplicate entries. It then points
     * currentPlaylistItems at the same list object.
     */
    fun updateCurrentPlaylist() {
        audioServiceLogger.trace { "No. of items in queue  ${currentPlayer.mediaItemCount}" }
        val totalItems = currentPlayer.mediaItemCount
        service.mutablePlaylistItems.clear()
        for (i in 0 until totalItems) {
            val item: MediaItem = currentPlayer.getMediaItemAt(i)
            service.mutablePlaylistItems.add(
                item.toMediaBrowserCompatItem()
            )
        }
        service.currentPlaylistItems = service.mutablePlaylistItems
    }

}
