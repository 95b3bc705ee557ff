/*
 * Converts ExoPlayer media items to and from Android Bundles, and to MediaBrowserCompat items.
 * Lists are flattened into child bundles keyed by their index as a string, plus a bundle-size
 * count. Readers find these under the playback-add-playback-items entry and walk indices 0 until
 * that size. The download variant also stores download-id_<index> strings, which
 * fromMediaSourceBundle uses to build download media sources through the audio service.
 */
package com.ixletor.vstb7.player.internal

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.audio.browser.internal.audioControllerLogger
import com.ixletor.vstb7.player.audio.browser.service.AudioServiceExoplayerImpl

internal fun MediaItem.toMediaItemBundle() = Bundle().apply {
    // The item is stored with its local configuration so the playback URI is kept, under the same
    // key fromMediaItemBundle reads.
    this.putBundle("exo- media-item", toBundleIncludeLocalConfiguration())
}

internal fun Bundle.fromMediaItemBundle() : MediaItem?{
    return getBundle("exo- media-item")?.let{ MediaItem.CREATOR.fromBundle(it) }
}

internal fun Bundle.fromMediaItemsBundle() : List<MediaItem>{
    val temp : MutableList<MediaItem> = mutableListOf()
    val bundle = getBundle("playback-add-playback-items")
    // The !! requires the nested bundle to be present, and a missing bundle-size reads as 0, which
    // gives an empty list.
    val size = bundle?.getInt("bundle-size", 0)!!
    for(idx in 0..size-1){
        // Index entries that are missing are skipped, so the result can be shorter than size.
        bundle?.getBundle("$idx")?.let{
            val mediaItem = MediaItem.CREATOR.fromBundle(it)
            temp.add(mediaItem)
        }
    }
    return temp
}

internal fun MediaItem.toMediaBrowserCompatItem() : MediaBrowserCompat.MediaItem{

    val uri : Uri? = this.localConfiguration?.uri
    // A blank mediaId falls back to the string form of the URI.
    val mediaId = if (this.mediaId.isNullOrBlank()) uri.toString() else this.mediaId
    val title = this.mediaMetadata.title
    val description = this.mediaMetadata.description
    val iconUri = this.mediaMetadata.artworkUri

    return MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder()
        .setMediaId(mediaId).setMediaUri(uri).setTitle(title).setDescription(description).setIconUri(iconUri).build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
}

/**
 * Bundles the items as exo media items, together with the download id
 * of each item that has a download configuration.
 */
internal fun List<MediaPlaylistItem>.toMediaItemBundleWithDownloadConfig() : Bundle{
    val bundle = Bundle()
    var isDownloadedContent = false
    // For three items where only item 1 has a download configuration, this writes keys "0", "1",
    // "2" and "download-id_1", then is-downloaded-content true and bundle-size 3.
    for (counter: Int in 0..this.count()-1){
        this[counter].downloadConfiguration?.let{
            audioControllerLogger.trace {
                "Download configuration while adding contents"
            }
            bundle.putString("download-id_"+ counter.toString() , it.downloadID)
            isDownloadedContent = true
        }
        val mediaItem = this[counter].toExoMediaItem()
        bundle.putBundle("$counter", mediaItem.toBundleIncludeLocalConfiguration())
    }
    bundle.putBoolean("is-downloaded-content", isDownloadedContent)
    bundle.putInt("bundle-size", this.count())
    return bundle
}

internal fun List<MediaItem>.toMediaItemsBundle() : Bundle{
    val bundle = Bundle()
    for (counter: Int in 0..this.count()-1){
        bundle.putBundle("$counter", this[counter].toBundleIncludeLocalConfiguration())
    }
    bundle.putInt("bundle-size", this.count())
    return bundle
}

internal fun Bundle.fromMediaSourceBundle(audioServiceExoImpl: AudioServiceExoplayerImpl) : List<MediaSource>{
    val temp : MutableList<MediaSource> = mutableListOf()
    val bundle = getBundle("playback-add-playback-items")
    val size = bundle?.getInt("bundle-size", 0)!!
    for(idx in 0..size-1){
        // Items with an absent or blank download id are left out, so only downloadable entries
        // become media sources.
        val downloadConfig = bundle?.getString("download-id_"+idx, "")!!
        if (!downloadConfig.isBlank()){
            bundle.getBundle("$idx")?.let{
                val mediaItem = MediaItem.CREATOR.fromBundle(it)
                temp.add(audioServiceExoImpl.createDownloadMediaSource(mediaItem, downloadConfig))
            }
        }
    }
    return temp
}
