package com.ixletor.vstb7.player.ima

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicy
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.ima.internal.sdk.AdEventListenerProxy
import com.ixletor.vstb7.player.ima.internal.sdk.AdsLoaderManager
import com.ixletor.vstb7.player.ima.internal.sdk.IMADaiAdsPlayer
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.vod.VodSSAIAdsRequest

/**
 * Create an player instance that is capable of playing back main media content,
 * as well as performing the processes necessary for server-side ad insertion (SSAI)
 * using an IMA (Interactive Media Ads) server on the SDK side,
 * and is exclusively designed for IMA SSAI use cases.
 */
public class IMADaiAdsPlayerBuilder : PlayerBuilder() {

    /**
     * Null until set by the caller or created in build; build swaps in a fresh one when the given
     * instance was already used.
     */
    private var adsLoaderManager: AdsLoaderManager? = null
    private var adUIElementVisibilityPreference: IMAAdUIVisibilityPreference? = null
    /**
     * Stays null until set by the caller, or until the first VOD build with a stream URL fills it
     * with default rules.
     */
    private var adPlaybackPolicy: AdPlaybackPolicy? = null

    /**
     * Builds the content player through the base builder and wraps it for DAI. A cue point policy
     * handler is attached only for VOD playback that has a stream URL.
     */
    private fun buildIMADAiAdsPlayer(
        platformContext: Any,
        streamURL: String?,
        adsRenderingView: FrameLayout,
        adEventListenerProxy: AdEventListenerProxy,
        isVODPlayback: Boolean
    ): IMADaiAdsPlayer {
        val imaDaiAdsPlayer: IMADaiAdsPlayer = if (streamURL != null) {
            // The stream URL from the ads loader must be set on the base builder before
            // super.build, so the content player is created for the ad-stitched stream.
            super.mediaURL(streamURL)
            val contentPlayer: Player = super.build(platformContext)

            val adPlaybackPolicyHandler: DefaultAdCuePointPlaybackPolicyHandler? = if (isVODPlayback) {
                // The default rules are stored on the builder, so a later build of this builder
                // reuses them instead of recreating them.
                if (this.adPlaybackPolicy == null) {
                    val defaultAdCuePointPlaybackPolicy: DefaultAdCuePointPlaybackPolicy = DefaultAdCuePointPlaybackPolicy()
                    defaultAdCuePointPlaybackPolicy.setAdPlaybackRules(
                        fastForwardRule = 102,
                        rewindRule = 203,
                        interruptRule = 302,
                        autoSeekRule = 400,
                        repeatRule = 501
                    )
                    this.adPlaybackPolicy = defaultAdCuePointPlaybackPolicy
                }

                DefaultAdCuePointPlaybackPolicyHandler(
                    player = contentPlayer,
                    adPlaybackPolicy = adPlaybackPolicy!!
                )
            }else {
                // Live SSAI gets no cue point handler.
                null
            }

            IMADaiAdsPlayer(
                contentPlayer = contentPlayer,
                adsRenderingView = adsRenderingView,
                adEventListenerProxy = adEventListenerProxy,
                adPlaybackPolicyHandler = adPlaybackPolicyHandler,
                logger = defaultPlayerLogger
            )
        } else {
            // Without a stream URL, mediaURL is not set here and no cue point handler is attached,
            // even for a VOD request.
            val contentPlayer: Player = super.build(platformContext)
            IMADaiAdsPlayer(
                contentPlayer = contentPlayer,
                adsRenderingView = adsRenderingView,
                adEventListenerProxy = adEventListenerProxy,
                adPlaybackPolicyHandler = null,
                logger = defaultPlayerLogger
            )
        }
        return imaDaiAdsPlayer
    }

    /**
     * Specifies how ads should be played back during a video. This is only applicable for VOD SSAI content
     * with DAI(Dynamic Ad Insertion) ad cue points.
     *
     * @param adPlaybackPolicy An AdPlaybackPolicy object that defines the ad playback.
     */
    public fun adPlaybackPolicy(adPlaybackPolicy: AdPlaybackPolicy): IMADaiAdsPlayerBuilder = apply {
        this.adPlaybackPolicy = adPlaybackPolicy
    }
    /**
     * Set the visibility policies for the IMA SSAI ad UI elements (ad attribution, countdown, skip button)
     */
    public fun adUIElementVisibilityPreference(adUIElementVisibilityPreference: IMAAdUIVisibilityPreference): IMADaiAdsPlayerBuilder = apply {
        this.adUIElementVisibilityPreference = adUIElementVisibilityPreference
    }

    /**
     * Set an instance of an [AdsLoaderManager] to be used in this player instance.
     *
     * This method allows you to pass a pre-initialized `AdsLoaderManager` instance instead of
     * creating a new one. Using a pre-existing instance can eliminate the setup time,
     * ensuring your videos start playback as quickly as possible.
     *
     * ### Recommendation
     * Create the `AdsLoaderManager` with the **final ad setting**
     * (e.g., `IMAAdUIVisibilityPreference.CUSTOM_ATTRIBUTION_AND_COUNTDOWN`), since a visibility
     * preference set on this builder is ignored when an `AdsLoaderManager` is provided.
     *
     * If the provided instance was already used for a previous playback, this builder logs an error
     * and automatically re-creates the `AdsLoaderManager`, though this may introduce a small delay.
     *
     *
     * @param adsLoaderManager The pre-created `AdsLoaderManager` instance to use.
     * @return The builder instance for chaining.
     */
    public fun adsLoaderManager(adsLoaderManager: AdsLoaderManager): IMADaiAdsPlayerBuilder = apply {
        this.adsLoaderManager = adsLoaderManager
    }


    public suspend fun build(
        platformContext: Any,
        adsRequest: SSAIAdsRequest
    ): Result<IMAPlayer, Error> {
        try {
            // Only an Application context passes. The resulting exception is turned into a Failure
            // result rather than thrown to the caller.
            check(platformContext is Application)
        } catch (e: Exception) {
            defaultPlayerLogger.trace { "Player Builder prerequisites error: ${e.message}" }
            val error: Error = Error.create(524288, "${e.message}")
            return Result.Failure(value = error)
        }

        // One proxy is shared by the ads loader and the player, so ad events raised during load
        // reach the built player.
        val adEventListenerProxy: AdEventListenerProxy = AdEventListenerProxy()

        // ---- Start of AdsLoaderManager instance management ----
        if (adsLoaderManager == null) {
            // Condition: The user did not provide an AdsLoaderManager instance.
            // Action: Create a new one internally using the provided settings.
            adsLoaderManager = AdsLoaderManager(
                context = platformContext as Context,
                adUIElementVisibilityPreference = adUIElementVisibilityPreference,
                logger = defaultPlayerLogger
            )

            defaultPlayerLogger.warn { "Creating a new AdsLoaderManager instance, but this might affect video start time. \n" +
                    "To optimize performance, create an AdsLoaderManager instance using AdsLoaderManagerFactory \n" +
                    "and pass it to imaDaiAdsPlayerBuilder.adsLoaderManager(adsLoaderManager)." }

        } else {
            // Condition: A pre-created AdsLoaderManager was provided via the setter.

            // First, check if the user incorrectly provided the visibility preference again.
            if (adUIElementVisibilityPreference != null) {
                defaultPlayerLogger.error {
                    "Ignoring adUIElementVisibilityPreference. The adUIElementVisibilityPreference must be provided in \n" +
                            "AdsLoaderManagerFactory.createAdsLoaderManager(IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN)."
                }
            }

            // Second, check if the provided AdsLoaderManager is stale (i.e., already used for a previous playback).
            adsLoaderManager?.let {
                // An instance that has already served a playback is not loaded again; a new one is
                // created with the same visibility preference.
                if (it.isAdsLoaderManagerReused()) {
                    // A stale instance is replaced by a new one that keeps its visibility preference.
                    val preference = it.adUIElementVisibilityPreference
                    // Recorded on the builder so the builder state matches the manager actually
                    // used.
                    adUIElementVisibilityPreference = preference
                    adsLoaderManager = AdsLoaderManager(platformContext as Context, preference, defaultPlayerLogger)

                    defaultPlayerLogger.error {
                        "Stale AdsLoaderManager instance $adsLoaderManager detected. Creating a new AdsLoaderManager instance, " +
                                "but this might affect video start time. \n" +
                                "Please use a new instance of AdsLoaderManager for every playback. Refer to the AdsLoaderManagerFactory documentation for details."
                    }
                }
            }
        }
        // ---- The AdsLoaderManager is now guaranteed to be valid and ready for use. ----

        adsLoaderManager?.load(adsRequest, adEventListenerProxy)
        // Read only after load, since the stream URL comes from the ad request just loaded.
        val streamURL: String? = adsLoaderManager?.getStreamURL()
        val adsRenderingView: FrameLayout = adsLoaderManager?.adsRenderingView as FrameLayout
        val isVODPlayback = adsRequest is VodSSAIAdsRequest

        // The VOD check relies on the request type; any other SSAIAdsRequest is treated as
        // non-VOD.
        val imaDaiAdsPlayer = buildIMADAiAdsPlayer(platformContext, streamURL, adsRenderingView, adEventListenerProxy, isVODPlayback)
        adsLoaderManager?.apply {
            // Links the manager back to the player it feeds, after the player exists.
            setPlayer(imaDaiAdsPlayer)
        }

        return Result.Success(imaDaiAdsPlayer)
    }
}
