/*
 * Obtains, renews, inspects and releases offline Widevine licenses for DASH downloads through
 * ExoPlayer's OfflineLicenseHelper. Each public operation builds a fresh helper with the
 * delegate's license headers and a logging event dispatcher. It then runs its blocking DRM call on
 * the IO dispatcher and releases the helper in a finally block. Acquiring a license first loads a
 * Format with DRM init data from the manifest's first period, then hands it to the helper to get a
 * key set ID, which the other operations read back from an ExoDownloadAdapter. Renew, purge and
 * info turn DrmSessionException into Result.Failure, while acquisition lets exceptions propagate.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import android.util.Log
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.LicenseInfo
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Keeps no state between calls apart from its delegate and logger.
 */
internal class DashWidevineLicenseHandler(
    private val drmDelegate: DRMDelegate,
    private val logger: Logger
) : LicenseHandler {

    /**
     * Checks the license URL, manifest type and scheme in that order before any network work, so a
     * bad request fails with IllegalStateException and makes no requests.
     */
    override suspend fun downloadLicense(
        downloadRequest: DownloadRequest,
        downloadHelper: DownloadHelper
    ): ByteArray {
        if (downloadRequest.drmLicenseURL == null) {
            throw IllegalStateException("DRM License URL is null")
        }

        val manifest = downloadHelper.manifest
        if (manifest !is DashManifest) {
            throw IllegalStateException("Invalid Manifest! Expected Dash")
        }

        if (downloadRequest.drmScheme != DRMScheme.WIDEVINE) {
            throw IllegalStateException("Invalid DRMScheme ${downloadRequest.drmScheme}")
        }

        // The data source and helper are built on the caller's context, so the helper's event
        // handler is bound to the caller's looper, or to the main looper if the caller's thread
        // has none.
        val dataSource = buildHttpDataSourceFactory().createDataSource()
        val offlineLicenseHelper = getOfflineLicenseHelper(downloadRequest.drmLicenseURL)
        lateinit var keySetId: ByteArray

        // The two blocking steps must run in this order, because the license request needs the
        // Format that carries DRM init data.
        return withContext(Dispatchers.IO) {
            try {
                val format = downloadDRMInitData(dataSource, manifest)
                keySetId = acquireLicense(format, offlineLicenseHelper)
            } catch (e: IOException) {
                logger.error { "An IO Exception Occurred: ${Log.getStackTraceString(e)}" }
                throw e
            } finally {
                offlineLicenseHelper.release()
            }
            // This line is reached only after acquireLicense has returned, so the lateinit value
            // is always set here.
            keySetId
        }
    }

    override suspend fun purgeLicense(download: Download): Result<Unit, Error> {
        val manifestURL = download.mediaURL
        val offlineLicenseHelper: OfflineLicenseHelper = getOfflineLicenseHelper(manifestURL)
        // Throws ClassCastException for any other Download implementation, since the key set ID is
        // read from the adapter.
        val exoDownload = download as ExoDownloadAdapter

        return withContext(Dispatchers.IO) {
            try {
                // Only DrmSessionException is turned into a Failure here; any other exception
                // escapes this method.
                offlineLicenseHelper.releaseLicense(exoDownload.keySetID)
                Result.Success(Unit)
            } catch (e: DrmSessionException) {
                Result.Failure(
                    Error(
                        517,
                        "Failed to release License Info"
                    )
                )
            } finally {
                offlineLicenseHelper.release()
            }
        }
    }

    override suspend fun renewLicense(download: Download): Result<ByteArray, Error> {
        val manifestURL = download.mediaURL
        val offlineLicenseHelper: OfflineLicenseHelper = getOfflineLicenseHelper(manifestURL)
        val exoDownload = download as ExoDownloadAdapter

        return withContext(Dispatchers.IO) {
            try {
                // The bytes returned by the helper are passed through unchanged as the success
                // value.
                val drmInitData: ByteArray = offlineLicenseHelper.renewLicense(exoDownload.keySetID)
                Result.Success(drmInitData)
            } catch (e: DrmSessionException) {
                Result.Failure(
                    Error(
                        8389125,
                        "Failed to renew License Info"
                    )
                )
            } finally {
                offlineLicenseHelper.release()
            }
        }
    }

    override suspend fun requestLicenseInfo(download: Download): Result<LicenseInfo, Error> {
        val manifestURL = download.mediaURL
        val offlineLicenseHelper: OfflineLicenseHelper = getOfflineLicenseHelper(manifestURL)
        val exoDownload = download as ExoDownloadAdapter

        return withContext(Dispatchers.IO) {
            try {
                // The helper returns a pair of remaining license and playback durations in
                // seconds, which LicenseInfo receives in that order.
                val licenseDurationRemainingSec =
                    offlineLicenseHelper.getLicenseDurationRemainingSec(exoDownload.keySetID)
                val licenseInfo =
                    LicenseInfo(licenseDurationRemainingSec.first, licenseDurationRemainingSec.second)
                Result.Success(licenseInfo)
            } catch (e: DrmSessionException) {
                Result.Failure(
                    Error(
                        8389125,
                        "Failed to fetch License Info"
                    )
                )
            } finally {
                offlineLicenseHelper.release()
            }
        }
    }

    /**
     * Builds a new helper on every call. The caller owns it and releases it in its own finally
     * block.
     */
    private suspend fun getOfflineLicenseHelper(defaultLicenseURL: String): OfflineLicenseHelper {
        val httpDataSourceFactory = buildHttpDataSourceFactory()
        val requestProperties = drmDelegate.getDRMLicenseHeaders()
        // Headers are set only when the delegate supplies some. An empty map leaves the factory's
        // default properties as they are.
        if (requestProperties.isNotEmpty()) {
            httpDataSourceFactory.setDefaultRequestProperties(requestProperties)
        }

        val eventDispatcher = DrmSessionEventListener.EventDispatcher()
        // Log DRM session events of the offline license helper.
        eventDispatcher.addEventListener(
            Util.createHandlerForCurrentOrMainLooper(),
            DashWidevineDrmSessionEventListener(logger)
        )

        return OfflineLicenseHelper.newWidevineInstance(
            defaultLicenseURL,
            httpDataSourceFactory,
            eventDispatcher
        )
    }

    private suspend fun downloadDRMInitData(
        dataSource: DataSource, dashManifest: DashManifest
    ): Format {

        // The block runs synchronously on the current IO thread, so the captured thread is the one
        // blocked in the load. Cancelling the coroutine interrupts that thread, and the resulting
        // InterruptedException is delivered as the failure.
        return suspendCancellableCoroutine { continuation ->
            val task = Thread.currentThread()
            continuation.invokeOnCancellation { task.interrupt() }

            try {
                // Only period 0 is inspected. A null result throws IllegalArgumentException, which
                // is not caught here and propagates to the caller.
                val drmFormat = requireNotNull(
                    DashUtil.loadFormatWithDrmInitData(
                        dataSource, dashManifest.getPeriod(0)
                    )
                )
                continuation.resume(drmFormat)
            } catch (e: IOException) {
                continuation.resumeWithException(e)
            } catch (e: InterruptedException) {
                continuation.resumeWithException(e)
            }
        }
    }

    private suspend fun acquireLicense(
        format: Format,
        offlineLicenseHelper: OfflineLicenseHelper
    ): ByteArray =
        suspendCancellableCoroutine {
            // Uses the same interrupt-on-cancel pattern as downloadDRMInitData. Only
            // DrmSessionException is forwarded through the continuation; any other exception is
            // thrown straight out of the block.
            val task = Thread.currentThread()
            it.invokeOnCancellation { task.interrupt() }
            try {
                val keySetId = offlineLicenseHelper.downloadLicense(format)
                it.resume(keySetId)
            } catch (e: DrmSessionException) {
                it.resumeWithException(e)
            }
        }
}
