package com.ixletor.playback.offline

import android.util.Log
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.DownloadManager
import java.lang.ref.WeakReference

internal class DownloadManagerListener(reactContext: ReactContext): DownloadManager.Listener {

    private val weakContext: WeakReference<ReactContext> = WeakReference(reactContext)

    private val reactContext: ReactContext? get() = weakContext.get()

    override fun onDownloadProgress(download: Download) {
        Log.v("QpNxgDownloadManager", "progress: $download")

        sendEvent(reactContext ,"downloadProgress", toDownloadJS(download))
    }

    override fun onDownloadRemoved(download: Download) {
        Log.v("QpNxgDownloadManager", "removed: $download")

        sendEvent(reactContext, "downloadRemoved", toDownloadJS(download))
    }

    override fun onDownloadStateChanged(download: Download) {
        Log.v("QpNxgDownloadManager", "state_change: $download")

        sendEvent(reactContext, "downloadStateChanged", toDownloadJS(download))
    }

    /**
     * No event is emitted for this callback; it is only logged.
     */
    override fun onWaitingForRequirementsChanged() {
        Log.v("QpNxgDownloadManager", "onWaitingForRequirementsChanged");
    }

    /**
     * Emits through RCTDeviceEventEmitter, the channel JavaScript subscribes to by event name; a
     * null context returns before logging.
     */
    private fun sendEvent(context: ReactContext?, eventName: String, params: ReadableMap?) {
        if (context == null) return

        Log.d("QpNxgDownloadManager", "sendEvent: >>$eventName<<")
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
    }

}
