/*
 * Wraps a content player, forwarding every Player call to it, and attaches an IMA ads loader to
 * its adapter so the IMA library requests and plays ads during that content. IMA ad events come in
 * through onAdEvent, are mapped to AdTrackingEvent values for listeners, and drive the start and
 * end of ad breaks and single ads, which store the active break or ad info before notifying
 * listeners on the main thread. Two flags pair break start and end notifications, since either of
 * two IMA event types can open or close a break. State changes of the content player publish cue
 * points on LOADED and release the ads loader on STOPPING or on error.
 */
package com.ixletor.vstb7.player.ima.csai.internal

import android.content.Context
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.ima.csai.model.GoogleIMAAdRequest
import com.ixletor.vstb7.player.ima.internal.logger
import com.ixletor.vstb7.player.ima.internal.toAdBreakInfo
import com.ixletor.vstb7.player.ima.internal.toAdInfo
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.SeekingState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This class combines the functionality of video
 * playback using an ExoPlayer while the ima library will be in charge of
 * the lifecycle of the ad requests and ad playback
 */
internal class ExoIMAAdComposedPlayer(
    private val appContext: Context,
    private val contentPlayer: Player,
    private val adRequest: GoogleIMAAdRequest
) : AdComposedPlayer, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, Player by contentPlayer {

    /**
     * Built once in init and handed to the content player's adapter; release() later detaches it
     * from the player and releases it.
     */
    private val exoAdsLoader: ImaAdsLoader
    /**
     * Set by startAdBreak and cleared by endAdBreak; the listener blocks read this field when they
     * run rather than a captured copy.
     */
    private var activeAdBreakInfo: AdBreakInfo? = null
    private var activeAdInfo: AdInfo? = null
    /**
     * Together with isAdBreakEnded this lets only the first opening event of a break notify
     * listeners. Example: AD_BREAK_STARTED then CONTENT_PAUSE_REQUESTED gives one onAdBreakStart,
     * because the second event sees isAdBreakStarted already true.
     */
    private var isAdBreakStarted = false
    private var isAdBreakEnded = false
    /**
     * The SupervisorJob keeps a failure in one launched listener block from cancelling the scope's
     * other blocks.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The order matters: the loader is built with this object as its event and error listener, and
     * only then given to the adapter.
     */
    init {
        val internalPlayerListener = object : Player.Listener {
            override fun onStateChange(
                playbackState: PlaybackState,
                bufferingState: BufferingState,
                seekingState: SeekingState
            ) {
                // Stopping the content also releases the ads loader.
                if (PlaybackState.STOPPING == playbackState) {
                    release()
                }
                if (PlaybackState.LOADED == playbackState) {
                    // getCuePoints may fetch the content player's cue points and cache them; an
                    // empty result publishes nothing.
                    getCuePoints().takeIf {
                        it.isNotEmpty()
                    }?.let { points ->
                        coroutineScope.launch(Dispatchers.Main.immediate) {
                            // The legacy single listener is notified first, then every registered
                            // listener.
                            adEventListener?.onAdCuePointsAvailable(points.toLongArray())
                            forEachAdListener {
                                it.onAdCuePointsAvailable(points.toLongArray())
                            }
                        }
                    }

                }
            }

            // Any content player error also tears down the ads loader.
            override fun onError(error: Error) {
                logger.trace { "Player error: $error" }
                release()
            }
        }
        contentPlayer.addListener(internalPlayerListener)
        // With auto play on, IMA starts each ad break as it is reached, with no start call from
        // this class.
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
            setAutoPlayAdBreaks(true)
        }
        val adLoaderBuilder = ImaAdsLoader.Builder(appContext)
            .setAdEventListener(this)
            .setAdErrorListener(this)
            .setImaSdkSettings(imaSdkSettings)
        // The Long timeout is turned into an Int; null or non-positive values leave the loader
        // default. Example: 8000 sets 8000 ms, 0 is skipped.
        adRequest.loadMediaTimeoutMs?.toInt()?.takeIf { it > 0 }?.let {
            adLoaderBuilder.setMediaLoadTimeoutMs(it)
        }
        exoAdsLoader = adLoaderBuilder.build()
        // The adapter receives both the loader and the request.
        contentPlayer.playerAdapter.setAdsContext(exoAdsLoader, adRequest)
    }

    /**
     * Get the player context information
     *
     * @return the [PlayerContext] value
     */
    override fun getPlayerContext(): PlayerContext {
        // AD while the content player reports an ad playing, otherwise MAIN.
        return if(contentPlayer.isPlayingAd()) {
            PlayerContext.AD
        } else {
            PlayerContext.MAIN
        }
    }

    override fun getAdPlayerViews(): List<FrameLayout> {
        // The content player must itself be an AdComposedPlayer, or this cast throws
        // ClassCastException.
        return (contentPlayer as AdComposedPlayer).getAdPlayerViews()
    }

    /**
     * Load the player
     */
    override fun load() {
        // The ExoPlayer requirement is checked only at load time, after init has already built the
        // loader.
        if (contentPlayer.playerAdapter.rawPlayer !is com.google.android.exoplayer2.Player) {
            throw IllegalStateException("This player is configured to work only with ExoPlayer")
        }
        contentPlayer.load()
    }

    /**
     * Return if a client is playing an ad
     *
     * @return a [Boolean] value if an ad is playing or not
     */
    override fun isPlayingAd(): Boolean {
        return contentPlayer.isPlayingAd()
    }
    /**
     * Cue points cached here; an empty list counts as not set.
     */
    private var cuePoints: List<Long> = emptyList()

    /**
     * Set the list of cue-points to be used when obtaining the ad breaks
     *
     * @param cuePoints the [List] of cue points
     */
    override fun setCuePoints(cuePoints: List<Long>) {
        this.cuePoints = cuePoints
    }

    /**
     * Get the list of cue-points to be used when obtaining the ad breaks.
     * When none are set, the content player's cue points are taken and kept.
     *
     * @return the [List] of cue points
     */
    override fun getCuePoints(): List<Long> {
        // Since empty means unset, calling setCuePoints(emptyList()) makes the next call fetch
        // from the content player again. Example: nothing set and content reports [0, 30000] gives
        // [0, 30000], kept for later calls.
        if (cuePoints.isEmpty()) {
            cuePoints = (contentPlayer as AdComposedPlayer).getCuePoints()
        }
        return cuePoints
    }

    /**
     * Invoked when an ad has occurred.
     *
     * @param adEvent The ad event.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        logger.info { "event: ${adEvent.type.name}" }
        // Unknown types are not forwarded to listeners but still go through the when below.
        val event = adEvent.toAdTrackingEvent()
        if (event !== AdTrackingEvent.AD_UNKNOWN_EVENT) {
            adEventListener?.onAdTrackingEvent(event)
            forEachAdListener {
                it.onAdTrackingEvent(event)
            }
        }
        // Break start and end each have two IMA triggers, guarded by the same flags so listeners
        // see one start and one end per break.
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                logger.trace { "VAST response has been received." }
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logger.trace {"Done playing all ads, if any, in ads response."}
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                if (!isAdBreakStarted)
                {
                    startAdBreak(adEvent)
                    isAdBreakStarted = true
                    isAdBreakEnded = false
                }
            }
            // Ad start and end are not guarded by the flags, so each STARTED and COMPLETED event
            // notifies listeners.
            AdEvent.AdEventType.STARTED -> {
                startAd(adEvent)
            }
            AdEvent.AdEventType.COMPLETED -> {
                endAd()
            }
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                // A break is closed only if one was opened, so an end event without a start is
                // ignored.
                if (!isAdBreakEnded && isAdBreakStarted)
                {
                    endAdBreak()
                    isAdBreakEnded = true
                    isAdBreakStarted = false
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                if (!isAdBreakStarted) {
                    startAdBreak(adEvent)
                    isAdBreakStarted = true
                    isAdBreakEnded = false
                }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                if (!isAdBreakEnded && isAdBreakStarted)
                {
                    endAdBreak()
                    isAdBreakEnded = true
                    isAdBreakStarted = false
                }
            }
            else -> {}
        }
    }

    /**
     * Invoked when an ad error has occurred.
     *
     * @param adErrorEvent The error event describing the error.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // IMA errors are logged and forwarded only; the ads loader is not released here.
        logger.trace { "Ads Error: ${adErrorEvent.error.localizedMessage}" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // The message falls back to the error's toString when it has no localized message, and
            // the error type name is passed along as well.
            val error = Error.create(
                adErrorEvent.error.errorCodeNumber,
                adErrorEvent.error.localizedMessage ?: adErrorEvent.error.toString(),
                adErrorEvent.error.errorType.name
            )
            adEventListener?.onAdError(error)
            forEachAdListener {
                it.onAdError(error)
            }
        }
    }

    /**
     * Kept for compatibility; every dispatch in this class still notifies it before the
     * adListeners.
     */
    @Deprecated("Use registerAdListener/unregisterAdListener functions instead")
    override var adEventListener: AdEventListener? = null
    /**
     * Held weakly, so a listener the caller drops can be collected without being unregistered.
     */
    override val adListeners = mutableListOf<WeakReference<AdEventListener>>()

    /**
     * The [OpenMeasurementEventObserver] of this player, if any.
     */
    override var omEventObserver: OpenMeasurementEventObserver? = null

    /**
     * Stores the break info before launching, so the block reads the new value.
     */
    private fun startAdBreak(adEvent: AdEvent) {
        logger.trace { "Ad Break started" }
        activeAdBreakInfo = adEvent.ad.toAdBreakInfo()
        logger.trace { "$activeAdBreakInfo" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            adEventListener?.onAdBreakStart(activeAdBreakInfo)
            forEachAdListener {
                it.onAdBreakStart(activeAdBreakInfo)
            }
        }
    }

    /**
     * The ad info is stored first and read with !! inside the block, so the block depends on it
     * not having been cleared yet.
     */
    private fun startAd(adEvent: AdEvent) {
        logger.trace { "Ad started" }
        logger.info { "Ad info: ${adEvent.ad}" }
        activeAdInfo = adEvent.ad.toAdInfo()
        logger.trace { "$activeAdInfo" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            adEventListener?.onAdStart(activeAdInfo!!)
            forEachAdListener {
                it.onAdStart(activeAdInfo!!)
            }
        }
    }

    /**
     * Main.immediate runs the block at once when called on the main thread, so listeners get the
     * ad info before it is cleared below.
     */
    private fun endAd() {
        logger.trace { "Ad finished" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            adEventListener?.onAdEnd(activeAdInfo!!)
            forEachAdListener {
                it.onAdEnd(activeAdInfo!!)
            }
        }
        activeAdInfo = null
    }

    /**
     * Same order as endAd: listeners are notified, then the active break info is cleared.
     */
    private fun endAdBreak() {
        logger.trace { "Ad Break finished" }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            adEventListener?.onAdBreakEnd(activeAdBreakInfo)
            forEachAdListener {
                it.onAdBreakEnd(activeAdBreakInfo)
            }
        }
        activeAdBreakInfo = null
    }

    /**
     * Both CONTENT_PAUSE_REQUESTED and AD_BREAK_STARTED map to AD_BREAK_STARTED_EVENT, so one
     * break can forward that tracking event twice while onAdBreakStart fires once.
     */
    private fun AdEvent.toAdTrackingEvent() = when (this.type) {
        AdEvent.AdEventType.LOADED -> {
            AdTrackingEvent.ALL_ADS_LOADED_EVENT
        }
        AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
            AdTrackingEvent.ALL_ADS_COMPLETED_EVENT
        }
        AdEvent.AdEventType.AD_BREAK_STARTED -> {
            AdTrackingEvent.AD_BREAK_STARTED_EVENT
        }
        AdEvent.AdEventType.STARTED -> {
            AdTrackingEvent.AD_STARTED_EVENT
        }
        AdEvent.AdEventType.COMPLETED -> {
            AdTrackingEvent.AD_ENDED_EVENT
        }
        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
            AdTrackingEvent.AD_BREAK_STARTED_EVENT
        }
        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
            AdTrackingEvent.AD_BREAK_ENDED_EVENT
        }
        AdEvent.AdEventType.CUEPOINTS_CHANGED -> {
            AdTrackingEvent.AD_CUEPOINTS_CHANGED_EVENT
        }
        AdEvent.AdEventType.AD_PERIOD_STARTED -> {
            AdTrackingEvent.AD_PERIOD_STARTED_EVENT
        }
        AdEvent.AdEventType.AD_PERIOD_ENDED -> {
            AdTrackingEvent.AD_PERIOD_ENDED_EVENT
        }
        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
            AdTrackingEvent.AD_BREAK_FETCH_ERROR_EVENT
        }
        AdEvent.AdEventType.AD_BREAK_READY -> {
            AdTrackingEvent.AD_BREAK_READY_EVENT
        }
        AdEvent.AdEventType.AD_BUFFERING -> {
            AdTrackingEvent.AD_BUFFERING_EVENT
        }
        AdEvent.AdEventType.FIRST_QUARTILE -> {
            AdTrackingEvent.AD_FIRST_QUARTILE_EVENT
        }
        AdEvent.AdEventType.MIDPOINT -> {
            AdTrackingEvent.AD_MIDPOINT_EVENT
        }
        AdEvent.AdEventType.THIRD_QUARTILE -> {
            AdTrackingEvent.AD_THIRD_QUARTILE_EVENT
        }
        AdEvent.AdEventType.PAUSED -> {
            AdTrackingEvent.AD_PAUSED_EVENT
        }
        AdEvent.AdEventType.RESUMED -> {
            AdTrackingEvent.AD_RESUMED_EVENT
        }
        AdEvent.AdEventType.SKIPPED -> {
            AdTrackingEvent.AD_SKIPPED_EVENT
        }
        AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {
            AdTrackingEvent.AD_SKIPPABLE_STATE_CHANGED_EVENT
        }
        AdEvent.AdEventType.CLICKED -> {
            AdTrackingEvent.AD_CLICKED_EVENT
        }
        AdEvent.AdEventType.TAPPED -> {
            AdTrackingEvent.AD_TAPPED_EVENT
        }
        AdEvent.AdEventType.ICON_TAPPED -> {
            AdTrackingEvent.AD_ICON_TAPPED_EVENT
        }
        AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
            AdTrackingEvent.AD_ICON_FALLBACK_IMAGE_CLOSED_EVENT
        }
        AdEvent.AdEventType.LOG -> {
            // The LOG event's adData is attached to the AD_AUXILIARY_DATA_EVENT value before that
            // value is returned and forwarded.
            AdTrackingEvent.AD_AUXILIARY_DATA_EVENT.also {
                it.setData(adData)
            }
        }
        else -> {
            // Any type not listed maps to AD_UNKNOWN_EVENT, which onAdEvent does not forward.
            AdTrackingEvent.AD_UNKNOWN_EVENT
        }
    }
    /**
     * Reached from both STOPPING and onError, so it can run more than once; the loader is detached
     * from the player before it is released.
     */
    private fun release() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            exoAdsLoader.setPlayer(null)
            exoAdsLoader.release()
        }
    }
}
