package com.ixletor.vstb7.player.internal.exo.ima.custom.ssai

import android.content.Context
import android.net.Uri
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference

/**
 * The project's server-side ad insertion media source (a fork of exoplayer-ima's
 * ImaServerSideAdInsertionMediaSource). A stream is described by an `ssai://` URI built with
 * [CustomImaServerSideAdInsertionUriBuilder]; its ad-stitched manifest comes from the IMA DAI
 * service through a stream manager. The DAI service is an outside ad service that is not
 * available here, so no stream manager can be created: the notifier is told so, and the
 * content named by the URI's content URL is played without ads.
 */
class CustomImaServerSideAdInsertionMediaSource private constructor() {

    /**
     * Holds the IMA settings and listeners shared by the server-side ad inserted streams of one
     * player.
     */
    class AdsLoader private constructor(
        private val context: Context,
        private val adViewProvider: AdViewProvider,
        internal val adEventListener: AdEvent.AdEventListener?,
        internal val adErrorListener: AdErrorEvent.AdErrorListener?,
        internal val imaSdkSettings: ImaSdkSettings?
    ) {
        internal var player: Player? = null
            private set

        fun setPlayer(player: Player) {
            this.player = player
        }

        fun release() {
            player = null
        }

        class Builder(private val context: Context, private val adViewProvider: AdViewProvider) {
            private var adEventListener: AdEvent.AdEventListener? = null
            private var adErrorListener: AdErrorEvent.AdErrorListener? = null
            private var imaSdkSettings: ImaSdkSettings? = null

            fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }
            fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { adErrorListener = listener }
            fun setImaSdkSettings(settings: ImaSdkSettings) = apply { imaSdkSettings = settings }

            fun build() = AdsLoader(context, adViewProvider, adEventListener, adErrorListener, imaSdkSettings)
        }
    }

    /**
     * Creates the media source of an `ssai://` item through [contentMediaSourceFactory].
     */
    class Factory(
        private val adsLoader: AdsLoader,
        private val contentMediaSourceFactory: MediaSource.Factory,
        private val streamManagerLifecycleNotifier: StreamManagerLifecycleNotifier? = null,
        private val initialStartTimeMs: Long = 0L,
        private val adUIVisibilityPreference: IMAAdUIVisibilityPreference? = null
    ) : MediaSource.Factory {

        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory =
            apply { contentMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider) }

        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory =
            apply { contentMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }

        override fun getSupportedTypes(): IntArray = contentMediaSourceFactory.supportedTypes

        override fun createMediaSource(mediaItem: MediaItem): MediaSource {
            val streamUri = mediaItem.localConfiguration?.uri ?: Uri.EMPTY
            check(C.SSAI_SCHEME == streamUri.scheme) { "Not a server-side ad insertion URI: $streamUri" }
            streamManagerLifecycleNotifier?.onStreamManagerInitError(
                StreamManagerInitException("No stream manager: the IMA DAI service is not available for $streamUri")
            )
            val contentUrl = streamUri.getQueryParameter(CustomImaServerSideAdInsertionUriBuilder.CONTENT_URL) ?: ""
            val mimeType = when (streamUri.getQueryParameter(CustomImaServerSideAdInsertionUriBuilder.FORMAT)?.toIntOrNull()) {
                C.CONTENT_TYPE_HLS -> MimeTypes.APPLICATION_M3U8
                C.CONTENT_TYPE_DASH -> MimeTypes.APPLICATION_MPD
                else -> null
            }
            return contentMediaSourceFactory.createMediaSource(
                mediaItem.buildUpon().setUri(contentUrl).setMimeType(mimeType).build()
            )
        }
    }
}
