package com.ixletor.vstb7.player.offline

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.offline.internal.exo.ExoDownloadManagerAdapter
import com.ixletor.vstb7.player.offline.model.DownloadProperties
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.LicenseInfo
import org.json.JSONException

/**
 * Interface definition for a download manager. A `DownloadManager` provides an API for downloading
 * content independently of the Media Player. There is only one instance of this class per application.
 * @see Download
 */
interface DownloadManager {

    /**
     * Interface callback methods for being notified of changes in states of downloads.
     */
    interface Listener {

        /**
         * Called when download has changed state (e.g. paused, resumed, failed, completed, etc...)
         * @param download The download object
         */
        fun onDownloadStateChanged(download: Download) {}

        /**
         * Called when the download manager has removed a download.
         *
         * @param download The download object which has been removed
         */
        fun onDownloadRemoved(download: Download) {}

        /**
         * Called when the download manager is waiting for the download requirements to be met to
         * proceed start downloading.
         */
        fun onWaitingForRequirementsChanged() {}

        /**
         * Called when there is a download progress.
         *
         * @param download The download object.
         */
        fun onDownloadProgress(download: Download) {}
    }

    /**
     * This method allows the Media Player SDK Client to specify a [DRMDelegate] for performing DRM operations.
     * @see DRMDelegate
     */
    var drmDelegate: DRMDelegate

    /**
     * The download manager properties used to control the download capabilities
     */
    var downloadProperties: DownloadProperties

    /**
     * Returns the list of all downloads known to the manager.
     */
    fun getAllDownloads(): List<Download>

    /**
     * Returns the downloads that are currently in progress.
     */
    fun getCurrentDownloads(): List<Download>

    /**
     * Returns the initialization status of the DownloadManager.
     */
    fun isInitialized(): Boolean

    /**
     * This method starts a new download.
     * @param request The request defining the download and its parameters.
     * @return A [Result] as a [Download] on success or an [Error] on failure.
     */
    suspend fun enqueueDownload(request: DownloadRequest): Result<Download, Error>

    /**
     * Pauses the given download.
     * @param downloadId The download to pause.
     */
    fun pauseDownload(downloadId: Download)

    /**
     * Pauses all downloads.
     */
    fun pauseDownloads()

    /**
     * Removes download content and releases resources associated with a download.
     *
     * @param download The download for which to remove the content.
     */
    suspend fun purgeDownload(download: Download)

    /**
     * Adds a [DownloadManager.Listener] to this DownloadManager.
     * @param listener The listener to add.
     */
    fun addListener(listener: Listener)

    /**
     * Releases resources. Call this method when you are done with the download manager.
     */
    suspend fun shutdown()

    /**
     * Remove a download listener
     */
    fun removeListener(listener: Listener)

    /**
     * Resumes the given download.
     * @param downloadId The download to resume.
     */
    fun resumeDownload(downloadId: Download)

    /**
     * Restarts all downloads interrupted by a call to [pauseDownloads].
     */
    fun resumeDownloads()

    /**
     * Request to fetch the license information for the download that has finished.
     * @param download - The download for which to fetch the license information
     * @return A [Result] as a [LicenseInfo] on success or an [Error] on failure.
     */
    suspend fun requestLicenseInfo(download: Download): Result<LicenseInfo, Error>

    /**
     * Removes the usage license of the provided [Download].
     * @param download The download for which to remove the license.
     * @return A [Result] as [Unit] on success or an [Error] on failure.
     */
    suspend fun purgeLicense(download: Download): Result<Unit, Error>

    /**
     * Renews a license for the given download.
     * @param download The download for which to renew the license.
     * @return A [Result] on success or an [Error] on failure.
     */
    @Throws(JSONException::class)
    suspend fun renewLicense(download: Download): Result<Unit, Error>

    /**
     * The single instance lives in this companion, so every caller of create and instance shares
     * one manager per process.
     */
    companion object {

        /**
         * Builds the DownloadManager implementation for ExoPlayer. It can be built only once.
         *
         * @param context                  The application context.
         * @param logger                   The logger instance to be used by the download manager.
         * @param drmDelegate              The delegate for providing access to DRM.
         * @param downloadProperties       The download manager properties used to control the download capabilities
         * @return A `DownloadManager` instance.
         */
        fun create(
            context: Any?,
            logger: Logger = defaultLogger,
            drmDelegate: DRMDelegate,
            downloadProperties: DownloadProperties = DownloadProperties()
        ): DownloadManager {
            // A second call to create throws IllegalStateException, even with different arguments,
            // because the first instance is already stored.
            check(internalInstance == null) { "DownloadManager can be built only once." }
            // The instance is stored only after the adapter constructor returns, so if
            // construction throws, internalInstance stays null and create can be called again.
            val downloadManager =
                ExoDownloadManagerAdapter(context, logger, drmDelegate, downloadProperties)
            internalInstance = downloadManager
            return downloadManager
        }

        /**
         * Returns the Exoplayer implementation of the DownloadManager, or null if it was not created yet.
         */
        val instance: DownloadManager?
            get() = internalInstance

        // Built lazily, and only when a caller of create relies on the default logger argument;
        // callers that pass their own logger never build it.
        private val defaultLogger: Logger by lazy {
            FoundationFactory.defaultPlatformFactory().loggerWith {
                tag(DOWNLOADER_TAG)
                prefixCallSiteInfo(true)
                maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
            }
        }
        // Only create assigns this and nothing here sets it back to null, so instance stays null
        // until the first successful create and never changes afterwards.
        private var internalInstance: DownloadManager? = null
        // Used as the log tag for every line written through the default logger.
        private const val DOWNLOADER_TAG = "DOWNLOAD_MANAGER"
    }
}
