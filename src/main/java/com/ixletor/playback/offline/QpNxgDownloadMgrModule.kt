/*
 * Exposes the offline download manager to JavaScript as the native module QpNxgDownloadManager,
 * with each bridge method settling the Promise it receives. One DownloadManager is shared through
 * DownloadManager.instance, and a single listener per module is added or removed on request from
 * JavaScript. Enqueue, purge and shutdown run in a coroutine on the default dispatcher, so their
 * promise settles later from that thread. The other methods run on the calling thread, and several
 * route exceptions to promise rejection through safelyPromise.
 */
package com.ixletor.playback.offline

import com.ixletor.toErrorJS

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.player.PlatformPlayer
import com.ixletor.vstb7.player.offline.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class QpNxgDownloadMgrModule (private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the other pending
     * operations.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    
    /**
     * This logger is only handed to the default DRM delegate when the manager is created.
     */
    val logger : Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
        tag("RN-FL-NXG-PLAYER")
        maxVerboseLevel(Logger.Level.WARN)
        prefixCallSiteInfo(true)
    }

    private val downloadManager : DownloadManager
    private val downloadManagerListener : DownloadManagerListener

    init {
        Log.i("QpNxgDownloadManager", "Download Manager Module created")

        // reuse an existing download manager instance if one has already been created
        var downloadManager: DownloadManager? = DownloadManager.instance

        // Pending downloads are resumed only when this module creates the manager; a reused
        // instance is left as it is.
        if (downloadManager == null) {
            // The application context is used, which outlives this React context.
            downloadManager = DownloadManager.create(reactContext.applicationContext, drmDelegate = PlatformPlayer.defaultDRMDelegate(logger))

            // start and/or resume any pending downloads once
            downloadManager.resumeDownloads()
        }

        this.downloadManager = downloadManager
        // One listener object per module, so attachListener and detachListener add and remove the
        // same instance; calling attachListener twice passes it to addListener twice.
        this.downloadManagerListener = DownloadManagerListener(reactContext)
    }

    override fun getName(): String {
        return "QpNxgDownloadManager"
    }

    // runs the block, rejecting the promise if it throws
    private inline fun <T> safelyPromise(promise: Promise, f: () -> T) {
        try {
            f()
        } catch (exn: Exception) {
            promise.reject(exn)
        }
    }

    @ReactMethod
    fun attachListener(promise: Promise) {
        Log.i("QpNxgDownloadManager", "attaching listener")

        downloadManager.addListener(downloadManagerListener)
        promise.resolve(null)
    }

    @ReactMethod
    fun detachListener(promise: Promise) {
        Log.i("QpNxgDownloadManager", "detaching listener")

        downloadManager.removeListener(downloadManagerListener)
        promise.resolve(null)
    }

    @ReactMethod
    fun enqueueDownload(downloadRequestJS: ReadableMap, promise: Promise) {
        // Parsing happens before launch, so invalid input rejects the promise on the calling thread
        // rather than inside the coroutine.
        val downloadRequest = try {
            downloadRequestFrom(downloadRequestJS)
        } catch (exn: Exception) {
            promise.reject(exn)
            return
        }
        
        coroutineScope.launch {
            
            val startTime = System.currentTimeMillis()
            
            // Success resolves with the stored download rendered as a map; Failure rejects with
            // code "-1" and the error converted by toErrorJS.
            when (val result = downloadManager.enqueueDownload(downloadRequest)) {

                is Result.Success -> {
                    promise.resolve(toDownloadJS(result.value))
                }
                is Result.Failure -> {
                    promise.reject("-1" /* error code */, toErrorJS(result.value))
                }

            }
            
            val endTime = System.currentTimeMillis()
            val elapsed = endTime - startTime

            // toSeconds truncates, so 2500 ms logs as 2 seconds; the time includes settling the
            // promise.
            Log.i("QpNxgDownloadManager", "took ${TimeUnit.MILLISECONDS.toSeconds(elapsed)} seconds for enqueue")
        }
    }
    
    @ReactMethod
    fun getAllDownloads(promise: Promise) {
        safelyPromise(promise) {
            // An uninitialised manager rejects with code "-1" instead of being queried.
            if (downloadManager.isInitialized()) {
                promise.resolve(toDownloadArrayJS(downloadManager.getAllDownloads()))
            } else {
                promise.reject("-1", "Download Manager is not initialised.")
            }
        }
    }

    @ReactMethod
    fun getCurrentDownloads(promise: Promise) {
        safelyPromise(promise) {
            promise.resolve(toDownloadArrayJS(downloadManager.getCurrentDownloads()))
        }
    }
    
    @ReactMethod
    fun isInitialized(promise: Promise) {
        promise.resolve(downloadManager.isInitialized())
    }

    @ReactMethod
    fun pauseDownload(downloadID: String, promise: Promise) {
        // Downloads are matched by id over the full list; an unknown id resolves with null and
        // nothing is paused.
        val download = downloadManager.getAllDownloads().firstOrNull { it.id == downloadID }
        download?.let {
            downloadManager.pauseDownload(it)
        }
        promise.resolve(null) // null is a valid value
    }

    @ReactMethod
    fun pauseDownloads(promise: Promise) {
        safelyPromise(promise) {
            downloadManager.pauseDownloads()
            promise.resolve(null)
        }
    }

    @ReactMethod
    fun purgeDownload(downloadID: String, promise: Promise) {
        coroutineScope.launch {
            // Lookup and purge both happen inside the coroutine, so the promise resolves only
            // after purgeDownload returns.
            val download = downloadManager.getAllDownloads().firstOrNull { it.id == downloadID }
            download?.let {
                downloadManager.purgeDownload(it)
            }
            promise.resolve(null) // null is a valid value
        }
    }

    @ReactMethod
    fun resumeDownload(downloadID: String, promise: Promise) {
        // Same lookup as pauseDownload; an unknown id still resolves with null.
        val download = downloadManager.getAllDownloads().firstOrNull { it.id == downloadID }
        download?.let {
            downloadManager.resumeDownload(it)
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun resumeDownloads(promise: Promise) {
        safelyPromise(promise) {
            downloadManager.resumeDownloads()
            promise.resolve(null)
        }
    }
    
    @ReactMethod
    fun shutdown(promise: Promise) {
        coroutineScope.launch {
            // The promise resolves only after shutdown returns, on the coroutine's thread.
            downloadManager.shutdown()
            promise.resolve(null)
        }
    }
}
