/*
 * Traces every ExoPlayer DownloadManager callback through the injected Logger, passing it a
 * message-producing function object for each event and otherwise ignoring the callback arguments.
 * Subclasses extend it and override only the callbacks they care about. An override that skips the
 * super call loses that callback's trace.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import androidx.annotation.Keep
import com.google.android.exoplayer2.scheduler.Requirements
import com.ixletor.vstb7.logging.Logger
import com.google.android.exoplayer2.offline.Download as ExoDownload
import com.google.android.exoplayer2.offline.DownloadManager

/**
 * Base listener for the ExoPlayer download callbacks that traces each callback.
 */
@Keep
abstract class ExoDownloadListenerCompat(private val exoLogger: Logger) :
    DownloadManager.Listener {
    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: ExoDownload,
        finalException: Exception?
    ) {
        // The download and finalException arguments are not part of the traced message.
        exoLogger.trace(ExoDownloadChangedTrace)
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: ExoDownload) {
        exoLogger.trace(ExoDownloadRemovedTrace)
    }

    override fun onDownloadsPausedChanged(
        downloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
        exoLogger.trace(ExoDownloadsPausedTrace)
    }

    override fun onIdle(downloadManager: DownloadManager) {
        exoLogger.trace(ExoDownloadIdleTrace)
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        exoLogger.trace(ExoDownloadInitializedTrace)
    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int
    ) {
        // Two separate trace calls are made: first the requirements object, then the not-met
        // requirements integer.
        exoLogger.trace(ExoRequirementsStateTrace(requirements))
        exoLogger.trace(ExoRequirementsNotMetTrace(notMetRequirements))
    }
}
