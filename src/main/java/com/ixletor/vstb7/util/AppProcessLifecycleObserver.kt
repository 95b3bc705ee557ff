package com.ixletor.vstb7.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.ixletor.vstb7.internal.FoundationInternals

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * This observer forwards the process lifecycle events (pause, stop, start, resume)
 * to the registered [AppLifecycleEventCallback]s
 */
internal object AppProcessLifecycleObserver: LifecycleEventObserver {

    // App's LifeCycleEventCallbacks
    private val appLifeCycleEventCallbacks: MutableSet<AppLifecycleEventCallback> = mutableSetOf()

    /**
     * Runs on first use of this object. Registration is posted to the main thread, so it completes
     * later, not before init returns. When added, the lifecycle replays events up to its current
     * state, so an already started app still delivers ON_START and ON_RESUME.
     */
    init {
        // Needs to be set up on the main thread
        MainScope().launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppProcessLifecycleObserver)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_CREATE, ON_DESTROY and ON_ANY are ignored. Only the four forwarded events reach
        // callbacks.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                FoundationInternals.getLogger().info { "onAppPaused" }
                // Iterates over a copy, so a callback may register or unregister during dispatch
                // without a ConcurrentModificationException.
                appLifeCycleEventCallbacks.toSet().forEach { appLifeCycleEventCallback ->
                    appLifeCycleEventCallback.onAppPaused()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                FoundationInternals.getLogger().info { "onAppBackground" }
                appLifeCycleEventCallbacks.toSet().forEach { appLifeCycleEventCallback ->
                    appLifeCycleEventCallback.onAppBackground()
                }
            }

            Lifecycle.Event.ON_START -> {
                FoundationInternals.getLogger().info { "onAppForeground" }
                appLifeCycleEventCallbacks.toSet().forEach { appLifeCycleEventCallback ->
                    appLifeCycleEventCallback.onAppForeground()
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                FoundationInternals.getLogger().info { "onAppResumed" }
                appLifeCycleEventCallbacks.toSet().forEach { appLifeCycleEventCallback ->
                    appLifeCycleEventCallback.onAppResumed()
                }
            }

            else -> { /* Do nothing on other app lifecycle events */ }
        }
    }

    /**
     * Registers an [AppLifecycleEventCallback]
     * @param callback The callback to register with the [AppProcessLifecycleObserver]
     */
    fun registerAppLifecycleEventCallback(callback: AppLifecycleEventCallback) {
        // Backed by a set, so registering the same callback twice still delivers each event to it
        // once.
        appLifeCycleEventCallbacks.add(callback)
    }

    /**
     * Unregisters an [AppLifecycleEventCallback]
     * @param callback The callback to unregister with the [AppProcessLifecycleObserver]
     */
    fun unregisterAppLifecycleEventCallback(callback: AppLifecycleEventCallback) {
        appLifeCycleEventCallbacks.remove(callback)
    }
}
