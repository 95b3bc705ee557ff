/*
 * Implements LicenseHandler with fixed results and does no licensing work. Each call returns at
 * once with an empty array, zero-valued license info or Unit.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import com.google.android.exoplayer2.offline.DownloadHelper
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.async.Result.Success
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.LicenseInfo

/**
 * The default "no op" license handler that doesn't do anything but play nice.
 */
@Suppress("Unused")
class NoOpLicenseHandler : LicenseHandler {
    override suspend fun downloadLicense(
        downloadRequest: DownloadRequest,
        downloadHelper: DownloadHelper
    ): ByteArray {
        // An empty array is returned rather than an exception, so callers get no license bytes and
        // nothing is thrown.
        return byteArrayOf()
    }

    override suspend fun requestLicenseInfo(download: Download): Result<LicenseInfo, Error> {
        // Both LicenseInfo arguments are zero; LicenseInfo itself defines what the two values
        // mean.
        return Success(LicenseInfo(0, 0))
    }

    override suspend fun renewLicense(download: Download): Result<ByteArray, Error> {
        return Success(byteArrayOf())
    }

    override suspend fun purgeLicense(download: Download): Result<Unit, Error> {
        return Success(Unit)
    }
}
