// Stand-in for ExoPlayer's extension-ima ImaAdsLoader (not served): the AdsLoader that asks the IMA
// ad service for the ads of an ad tag. The ad service is outside and cannot be reached here, so
// every request ends as the real loader ends an ad request that fails: the listeners get a load
// error and the content plays with no ads (an empty ad playback state).
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class ImaAdsLoader private constructor(
    private val adEventListener: AdEvent.AdEventListener?,
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
    val imaSdkSettings: ImaSdkSettings,
    val mediaLoadTimeoutMs: Int
) : AdsLoader {

    private val handler = Handler(Looper.getMainLooper())
    private var player: Player? = null

    class Builder(private val context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var imaSdkSettings: ImaSdkSettings? = null
        private var mediaLoadTimeoutMs: Int = -1

        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }
        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { adErrorListener = listener }
        fun setImaSdkSettings(settings: ImaSdkSettings) = apply { imaSdkSettings = settings }
        fun setMediaLoadTimeoutMs(timeoutMs: Int) = apply { mediaLoadTimeoutMs = timeoutMs }

        fun build() = ImaAdsLoader(
            adEventListener, adErrorListener, imaSdkSettings ?: ImaSdkSettings(), mediaLoadTimeoutMs
        )
    }

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    /**
     * Content types are ignored here; ExoPlayer's loader turns them into the MIME types it gives
     * IMA for ad media.
     */
    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        handler.post {
            val error = AdError(
                AdError.AdErrorType.LOAD,
                AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                "The IMA ad service is not available for ${adTagDataSpec.uri}"
            )
            // adEventListener is never called, since no ad is ever loaded here.
            adErrorListener?.onAdError(object : AdErrorEvent {
                override fun getError() = error
            })
            eventListener.onAdPlaybackState(AdPlaybackState(adsId))
            eventListener.onAdLoadError(
                AdsMediaSource.AdLoadException.createForAllAds(IOException(error.message, error)),
                adTagDataSpec
            )
        }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Both prepare callbacks do nothing here, as there are no ads; ExoPlayer's loader marks the ad
     * as loaded or failed.
     */
    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {}

    override fun release() {
        handler.removeCallbacksAndMessages(null)
        player = null
    }
}
