/*
 * Builds the player's adapters. createAdapter wraps the optional playlist items in an
 * ExoPlayerMediaPlaylistAdapter and passes it, along with every other argument, to a new
 * ExoPlayerAdapter. It falls back to defaultAdapterLogger when no logger is given.
 * createAudioAdapter returns whatever AudioControllerAdapter.getInstance yields. The factory holds
 * no state, so calls do not affect each other.
 */
package com.ixletor.vstb7.player.internal

import android.content.Context
import android.media.MediaMetadata
import android.os.Looper
import android.view.Surface
import android.view.View
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.audio.browser.internal.AudioControllerAdapter
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter
import com.ixletor.vstb7.player.internal.exo.defaultAdapterLogger
import com.ixletor.vstb7.player.internal.exo.playlist.ExoPlayerMediaPlaylistAdapter
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.SeekPreference

public class PlayerAdapterFactory {

    /**
     * downloadID defaults to contentURL, so two calls with the same URL and no explicit ID get the
     * same ID. Every other optional argument left null is forwarded as null; the logger is the
     * only one replaced with a default.
     */
    public fun createAdapter(
        playbackLooper: Looper? = null,
        contentURL: String,
        mediaType: MediaType,
        licenseURL: String?,
        drmScheme: DRMScheme,
        downloadID: String = contentURL,
        mediaPlaylistItems: List<MediaPlaylistItem>? = null,
        appContext: Context,
        userAgent: String? = null,
        playbackProperties: PlaybackProperties,
        repeatPlaybackOnStreamEnd: Boolean,
        listener: PlayerAdapter.Listener,
        networkStack: NetworkStack,
        mediaMetadata: MediaMetadata? = null,
        preferredAudioMimeTypes: Array<String>? = null,
        preferredVideoMimeTypes: Array<String>? = null,
        seekPreference: SeekPreference? = null,
        renderingView: View? = null,
        renderingSurface: Surface? = null,
        logger: Logger? = null,
        customHeaders: Map<String, String>? = null,
        decoderConfiguration: DecoderConfiguration
    ): PlayerAdapter {

        val effectiveLogger = logger ?: defaultAdapterLogger
        // The playlist adapter is built even when mediaPlaylistItems is null, and the null list is
        // handed to it as it is.
        val mediaPlaylistAdapter = ExoPlayerMediaPlaylistAdapter(mediaPlaylistItems)
        // Arguments are matched by name, so their order here need not follow the constructor's
        // parameter order.
        return ExoPlayerAdapter(
            playbackLooper = playbackLooper,
            contentURL = contentURL,
            mediaType = mediaType,
            licenseURL = licenseURL,
            drmScheme = drmScheme,
            downloadID = downloadID,
            appContext = appContext,
            userAgent = userAgent,
            listener = listener,
            networkStack = networkStack,
            playbackProperties = playbackProperties,
            mediaMetadata = mediaMetadata,
            preferredAudioMimeTypes = preferredAudioMimeTypes,
            preferredVideoMimeTypes = preferredVideoMimeTypes,
            seekPreference = seekPreference,
            renderingView = renderingView,
            renderingSurface = renderingSurface,
            customHeaders = customHeaders,
            repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd,
            exoPlayerMediaPlaylistAdapter = mediaPlaylistAdapter,
            decoderConfiguration = decoderConfiguration,
            adapterLogger = effectiveLogger
        )
    }


    /**
     * Nothing is constructed here; the call delegates to getInstance, so whether repeated calls
     * share one object depends on that method.
     */
    public fun createAudioAdapter(): AudioControllerAdapter {
        return AudioControllerAdapter.getInstance()
    }
}
