package com.ixletor.vstb7.player.offline.internal.exo

import com.google.android.exoplayer2.offline.DownloadHelper
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.LicenseInfo
import java.io.IOException

/**
 * Behaviors for our download to perform in regards to interacting with the licensing services.
 */
interface LicenseHandler {
    /**
     * With a given digital rights manager, could trigger a license download. Note that this
     * can be done without triggering the downloading of the actual assets.
     *
     * @param downloadRequest Download entity who's digital rights manager we'll be interacting
     *                        with.
     * @param downloadHelper Download helper of the download we'll be triggering a license download for.
     */
    @Throws(IOException::class)
    suspend fun downloadLicense(downloadRequest: DownloadRequest, downloadHelper: DownloadHelper): ByteArray

    /**
     * Called when a download is being opened and we want to be able to request the current license
     * data for that given download.
     */
    suspend fun requestLicenseInfo(download: Download): Result<LicenseInfo, Error>

    /**
     * Renews the digital rights specified via the given download.
     */
    suspend fun renewLicense(download: Download): Result<ByteArray, Error>

    /**
     * Completely purges the digital rights that are on the current device.
     */
    suspend fun purgeLicense(download: Download): Result<Unit, Error>
}
