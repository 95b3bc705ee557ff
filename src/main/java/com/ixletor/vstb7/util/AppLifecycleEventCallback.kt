package com.ixletor.vstb7.util

import com.ixletor.vstb7.internal.FoundationInternals

/**
 * Every method has a default body that only logs a warning, so an implementer overrides just the
 * events it cares about.
 */
interface AppLifecycleEventCallback {
    /**
     * What: Method that would get invoked when the app gets paused
     * Why: Set this up like `ON_PAUSE` but over lifecycle composite application
     * Cons: The App and it's activities are on a lifecycle meaning this should be used for app behavior and not view behavior
     */
    fun onAppPaused() {
        // An override replaces this log line. The observer still logs each event at info level
        // before calling the callbacks.
        FoundationInternals.getLogger().warn {"OnAppPaused"}
    }

    /**
     * What: Method that would get invoked when the app goes to the background
     * Why: Set this up like `ON_STOP` but over lifecycle composite application
     * Cons: The App and it's activities are on a lifecycle meaning this should be used for app behavior and not view behavior
     */
    fun onAppBackground() {
        FoundationInternals.getLogger().warn {"OnAppBackground"}
    }

    /**
     * What: Method that would get invoked when the app gets to the foreground
     * Why: Set this up like `ON_START` but over lifecycle composite application
     * Cons: The App and it's activities are on a lifecycle meaning this should be used for app behavior and not view behavior
     */
    fun onAppForeground() {
        FoundationInternals.getLogger().warn {"OnAppForeground"}
    }

    /**
     * What: Method that would get invoked when the app gets resumed
     * Why: Set this up like `ON_RESUME` but over lifecycle composite application
     * Cons: The App and it's activities are on a lifecycle meaning this should be used for app behavior and not view behavior
     */
    fun onAppResumed() {
        FoundationInternals.getLogger().warn {"OnAppResumed"}
    }
}
