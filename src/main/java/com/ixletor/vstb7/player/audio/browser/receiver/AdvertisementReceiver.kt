/*
 * Receives ad tracking broadcasts sent through LocalBroadcastManager and turns them into calls on
 * the registered AdEventListeners. registerReceiver subscribes a receiver to the four ad actions.
 * onReceive then matches the action, reads its parcelable extras and calls the matching callback
 * on every listener that is still alive. Listeners are held as weak references. removeListener
 * also drops entries whose listener has already been collected.
 */
package com.ixletor.vstb7.player.audio.browser.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.ResultReceiver
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.audio.browser.service.audioServiceLogger
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * This broadcast receiver is used for listening Ad Broadcast events
 */
internal class AdvertisementReceiver : BroadcastReceiver() {

    /**
     * The loop runs over an array copy of the list, so a listener that adds or removes listeners
     * inside its callback does not change this pass. Entries whose listener has been collected are
     * skipped.
     */
    private fun forEachAdListener(action: AdEventListener.() -> Unit) {
        listeners.toTypedArray().forEach {
            it.get()?.action()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        audioServiceLogger.trace {
            "Advertisement receiver ${intent?.action}"
        }
        // A null intent does nothing, and any action outside the four ad events matches no branch
        // and is ignored.
        intent?.let { it ->
            when (val action = it.action) {
                AdTrackingEvent.AD_BREAK_STARTED_EVENT.eventType -> {
                    // If the sender attached a ResultReceiver, it gets result code 1 with an empty
                    // Bundle. This happens before any listener is told that the break started.
                    it.getParcelableExtra<ResultReceiver>("resultReceiver")?.apply {
                        send(1, Bundle())
                    }
                    // A missing extra passes null on to onAdBreakStart unchanged.
                    val adBreakInfo = it.getParcelableExtra<AdBreakInfo>("ad_break_info")
                    forEachAdListener {
                        onAdBreakStart(adBreakInfo)
                    }
                }
                AdTrackingEvent.AD_BREAK_ENDED_EVENT.eventType -> {
                    val adBreakInfo = it.getParcelableExtra<AdBreakInfo>("ad_break_info")
                    forEachAdListener {
                        onAdBreakEnd(adBreakInfo)
                    }
                }
                AdTrackingEvent.AD_STARTED_EVENT.eventType -> {
                    val adInfo = it.getParcelableExtra<AdInfo?>("ad_info")
                    forEachAdListener {
                        // Unlike the break events, an absent ad_info means no listener is called
                        // at all.
                        adInfo?.let {
                            onAdStart(adInfo)
                        }
                    }
                }
                AdTrackingEvent.AD_ENDED_EVENT.eventType -> {
                    val adInfo = it.getParcelableExtra<AdInfo?>("ad_info")
                    forEachAdListener {
                        adInfo?.let {
                            onAdEnd(adInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only weak references are stored, so a caller must keep its own strong reference to a
     * listener for that listener to keep receiving events. Adding the same listener twice makes it
     * receive every event twice.
     */
    private val listeners = mutableListOf<WeakReference<AdEventListener>>()

    fun addListener(listener: AdEventListener) {
        listeners.add(WeakReference(listener))
    }

    /**
     * Removes every entry that equals the given listener, including duplicates, along with every
     * cleared reference. For example, [A, cleared, A, B] minus A leaves [B].
     */
    fun removeListener(listener: AdEventListener) {
        try {
            val listenersToBeRemoved: MutableList<WeakReference<AdEventListener>> = mutableListOf()
            listeners.toTypedArray().forEach {
                if (it.get() == null || it.get() == listener) {
                    listenersToBeRemoved.add(it)
                }
            }
            listeners.removeAll(listenersToBeRemoved)
        } catch (e: ConcurrentModificationException) {
            audioServiceLogger.trace {
                e.printStackTrace()
                "Exception in removing the listener"
            }
        }
    }

    /**
     * The four actions added here are the only ones onReceive handles. The receiver passed in is
     * the one registered, which need not be this instance.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.apply {
            addAction(AdTrackingEvent.AD_BREAK_STARTED_EVENT.eventType)
            addAction(AdTrackingEvent.AD_BREAK_ENDED_EVENT.eventType)
            addAction(AdTrackingEvent.AD_STARTED_EVENT.eventType)
            addAction(AdTrackingEvent.AD_ENDED_EVENT.eventType)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver, intentFilter
        )
    }

    /**
     * This must be given the same receiver instance that was registered.
     */
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
