package com.ixletor.vstb7.player.ima.internal.sdk

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fans each ad callback out to every registered listener. Listeners are held weakly, so
 * registering one does not keep it alive.
 */
class AdEventListenerProxy : AdEventListener {
    /**
     * SupervisorJob keeps one failed dispatch from cancelling the scope and every later dispatch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val adListeners: MutableList<WeakReference<AdEventListener>> = mutableListOf()

    internal fun forEachAdListener(action: (listener: AdEventListener) -> Unit) {
        // Main.immediate runs the action at once when already on the main thread, and otherwise
        // queues it there.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // Iterates over a snapshot, so a listener that registers or unregisters during a
            // callback does not disturb this loop. Collected listeners are skipped.
            adListeners.toTypedArray().forEach {
                it.get()?.let {
                    action(it)
                }
            }
        }
    }

    /**
     * Called when an error occurred. Includes a
     * [com.ixletor.vstb7.error.Error] object with details on the error.
     */
    override fun onAdError(error: Error) {
        forEachAdListener {
            it.onAdError(error)
        }
    }

    /**
     * Additional AdEvent that is needed to pass along IMA information on registered event callback
     * types.
     */
    override fun onAdRawEvent(adRawEvent: Any) {
        forEachAdListener {
            it.onAdRawEvent(adRawEvent)
        }
    }

    /**
     * Called when an SDK event occurred.
     */
    override fun onAdTrackingEvent(adTrackingEvent: AdTrackingEvent) {
        forEachAdListener {
            it.onAdTrackingEvent(adTrackingEvent)
        }
    }

    /**
     * Called when an ad break begins.
     */
    override fun onAdBreakStart(info: AdBreakInfo?) {
        forEachAdListener {
            it.onAdBreakStart(info)
        }
    }

    /**
     * Called when an ad break ends.
     */
    override fun onAdBreakEnd(info: AdBreakInfo?) {
        forEachAdListener {
            it.onAdBreakEnd(info)
        }
    }

    /**
     * Called when there are cue points available for the current loaded stream.
     */
    override fun onAdCuePointsAvailable(cuePoints: LongArray) {
        this.cuePoints = cuePoints
        forEachAdListener {
            it.onAdCuePointsAvailable(cuePoints)
        }
    }

    /**
     * Called when the current progress of the ad is available.
     */
    override fun onAdPlaybackProgress(adProgresInfo: AdProgressInfo) {
        forEachAdListener {
            it.onAdPlaybackProgress(adProgresInfo)
        }
    }

    /**
     * Called when an ad starts.
     */
    override fun onAdStart(adInfo: AdInfo) {
        forEachAdListener {
            it.onAdStart(adInfo)
        }
    }

    /**
     * Called when an ad ends.
     */
    override fun onAdEnd(adInfo: AdInfo) {
        forEachAdListener {
            it.onAdEnd(adInfo)
        }
    }

    //Please do not set from AdEventListener, this variable should only be set internally
    private var streamLoadingErrorInner: Error? = null
    internal var streamLoadingError:Error?
        get() = streamLoadingErrorInner
        set(value) {
            streamLoadingErrorInner = value
        }

    //Please do not set from AdEventListener, this variable should only be set internally
    internal var isStreamInactiveError:Boolean = false
    private var cuePoints: LongArray? = null


    /**
     * Registers an AdEventListener with this instance. Callbacks for previously registered
     * AdsListeners will be executed before listeners registered later.
     */
    fun registerAdListener(adListener: AdEventListener) {
        // Duplicates are not checked, so a listener added twice gets every callback twice.
        adListeners.add(WeakReference(adListener))
    }

    /**
     * Unregister an AdEventListener with this instance.
     */
    fun unregisterAdListener(adListener: AdEventListener) {
        val toRemove = mutableListOf<WeakReference<AdEventListener>>()

        adListeners.forEach {
            // Removes every entry equal to the listener, including duplicates, and also prunes
            // references that were already cleared.
            if (it.get() == null || it.get() == adListener) {
                toRemove.add(it)
            }
        }

        adListeners.removeAll(toRemove)

    }
}
