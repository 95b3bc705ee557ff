package com.ixletor.vstb7.player.offline.internal.exo

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * ExoPlayer provides a download audit stream via its `ExoDownloadManager`. However, this data stream only provides
 * information when certain events happen such as the download starting, and/or stopping.
 *
 * In order to provide the ability get realtime info about the current download status of a given download, we
 * have to construct our own entity that can poll the exo download manager.
 *
 * This class is that polling agent. It works in the following way:
 * 1. When started, the handler loops every two seconds.
 * 2. Once looped we query the exo download manager's current downloads.
 */
@SuppressLint("HandlerLeak")
internal class ExoDownloadProgressUpdater(downloadManagerAdapter: ExoDownloadManagerAdapter) {
    companion object {
        private const val MSG_START_PROGRESS = 0
    }

    private val handlerThread = HandlerThread("ProgressUpdater")
    private val handler: Handler
    /**
     * Held weakly so the updater does not keep the adapter alive.
     */
    private val weakExoDownloadManagerAdapter =
        WeakReference<ExoDownloadManagerAdapter>(downloadManagerAdapter)

    private val exoDownloadManagerAdapter get() = weakExoDownloadManagerAdapter.get()

    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_START_PROGRESS -> {
                // Once the adapter has been collected, nothing is rescheduled, so polling ends by
                // itself.
                exoDownloadManagerAdapter?.let { exoDownloadManagerAdapter ->
                    val downloads = exoDownloadManagerAdapter.exoDownloadManager.currentDownloads
                    for (download in downloads) {
                        exoDownloadManagerAdapter.onDownloadProgressChanged(download)
                    }
                    // Scheduled after each pass finishes, so the two seconds run from the end of
                    // the previous pass, not at a fixed rate.
                    handler.sendEmptyMessageDelayed(
                        MSG_START_PROGRESS,
                        TimeUnit.SECONDS.toMillis(2)
                    )
                }
            }
        }
        // Returning true marks the message as consumed by this callback.
        return true
    }

    fun shutdown() {
        handlerThread.quit()
    }

    @Synchronized
    fun start() {
        // Clearing pending messages first keeps a repeated start from running two poll loops at
        // once.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(MSG_START_PROGRESS)
    }

    @Synchronized
    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    init {
        handlerThread.start()
        // Messages run on the background thread, so onDownloadProgressChanged is called off the
        // main thread.
        handler = Handler(handlerThread.looper, this::handleMessage)
    }
}
