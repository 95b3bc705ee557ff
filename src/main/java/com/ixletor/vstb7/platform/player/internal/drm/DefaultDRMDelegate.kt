/*
 * Fetches DRM keys for a player by posting the key request data to a license URL with a bearer
 * token from the platform authorizer, and also supplies that token as license request headers.
 * onKeyResponseRequired checks the URL and hands off to fetchDRMKeys, which does the HTTP call on
 * an IO coroutine. On a failed call it may ask the content authorizer for a refreshed license URL
 * and call fetchDRMKeys again with it. The number of these attempts is capped by
 * currentErrorCount, which is shared by every call on this instance. Results, either key bytes or
 * an Error, reach the caller only through the callback.
 */
package com.ixletor.vstb7.platform.player.internal.drm

import android.annotation.SuppressLint
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.error.ExceptionalError
import com.ixletor.vstb7.http.CallInterruptedException
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.http.callWith
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.model.LicenseRefreshResponse
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.ixletor.vstb7.platform.player.internal.defaultPlatformPlayerLogger
import com.ixletor.vstb7.platform.player.internal.httpClient
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Default DRM delegate implementation for Platform.
 *
 * Inside this class, we have implementations of fetching DRM keys and refreshing licenses.
 */
internal class DefaultDRMDelegate(
    private val logger: Logger = defaultPlatformPlayerLogger,
    private val contentAuthorizer: ContentAuthorizer?,
    private val licenseRefreshAsset: LicenseRefreshAsset?
) : DRMDelegate {

    companion object {
        private const val HTTP_HEADER_BEARER_AUTH_PREFIX = "Bearer"
        private const val AUTHORIZATION_CALL_FAILURE_MSG = "Authorization call failed"
    }

    /**
     * Counts failed fetches that led to a license refresh. It is reset to zero on success and when
     * the retry limit is reached, so a later failure gets its own retries.
     */
    private var currentErrorCount: Int = 0

    /**
     * Turns a failed Result into a thrown CallInterruptedException that carries the error. When
     * the error is an ExceptionalError, its inner exception becomes the cause, so authorization
     * failures travel as exceptions inside coroutines.
     */
    private fun <T> Result<T, out Error>.extractResultOrFail(): T {
        return when (this) {
            is Result.Success -> this.value
            is Result.Failure -> {
                when (val error = this.value) {
                    is ExceptionalError -> throw CallInterruptedException(
                        AUTHORIZATION_CALL_FAILURE_MSG,
                        error.internalException,
                        error
                    )
                    else -> throw CallInterruptedException(AUTHORIZATION_CALL_FAILURE_MSG, null, error)
                }
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when no PlatformAuthorizer instance exists,
     * and a failed ensureAuthorization throws through extractResultOrFail.
     */
    private suspend fun getAuthorizationToken(): String = withContext(Dispatchers.IO) {
        requireNotNull(PlatformAuthorizer.instance) { "PlatformAuthorizer instance is required" }
            .ensureAuthorization()
            .extractResultOrFail()
            .accessToken
    }

    override suspend fun getDRMLicenseHeaders(): Map<String, String> {
        // The token is fetched in a new IO scope and awaited here, so any exception from
        // getAuthorizationToken is rethrown to the caller by await.
        val headers = CoroutineScope(Dispatchers.IO).async(Dispatchers.IO) {
            mapOf("Authorization" to getAuthorizationToken().toBearerAuthorizationHeader())
        }
        return headers.await()
    }

    override fun onKeyResponseRequired(
        assetURL: String,
        request: DRMKeyRequest,
        callback: Callback<ByteArray, Error>
    ) {
        logger.trace {"Drm Keys fetch enter"}
        // An empty URL is reported as error 66053 at once, with no network call.
        if (request.defaultLicenseURL.isNotEmpty()) {
            fetchDRMKeys(request, callback)
        } else {
            callback.complete(null, Error(66053, "Drm Keys fetch failed", "DRMKeyRequest default license URL is invalid (empty string)"))
        }
    }

    /**
     * Posts the request data to the default license URL and delivers the license response as a ByteArray
     * through the callback.
     *
     * @param request      the key request holding the default licence url and the data to post
     * @param callback     a callback for both success and failure
     */
    private fun fetchDRMKeys(
        request: DRMKeyRequest,
        callback: Callback<ByteArray, Error>
    ) {
        // Only an IllegalArgumentException, such as the one from requireNotNull in
        // getAuthorizationToken, becomes a 66053 error on the callback. Other throwables that
        // reach this handler are not passed on.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is IllegalArgumentException) {
                logger.trace {throwable.message.toString()}
                callback.complete(null, Error(66053, "Drm Keys fetch failed", throwable.message))
            }
        }

        CoroutineScope(coroutineExceptionHandler).launch(Dispatchers.IO) {
            val authorizationToken = getAuthorizationToken()
            val response = httpClient.callWith<ByteArray, ByteArray> {
                url(request.defaultLicenseURL)
                header("Authorization", authorizationToken.toBearerAuthorizationHeader())
                post(request.data)
            }.awaitResult()
            logger.trace { "fetching DRM keys" }

            when (response) {
                is Result.Success -> {
                    // A success clears the failure count, so a later failure gets the full retry
                    // budget again.
                    currentErrorCount = 0
                    callback.complete(response.value, null)
                    logger.trace {"Drm Keys fetch success"}
                }
                is Result.Failure -> {
                    logger.trace {"Drm Licence Failure: " + response.value}
                    // The limit is drmLicenseRetryCount, or 1 when that is null. Example with
                    // null: the first failure has count 0 < 1, so it refreshes and the count
                    // becomes 1. If the retried fetch fails too, 1 < 1 is false, so the count
                    // resets and the error is reported.
                    if (licenseRefreshAsset != null && currentErrorCount < (licenseRefreshAsset.drmLicenseRetryCount
                                    ?: 1)) {
                        logger.trace { "refreshing license" }
                        // Without a content authorizer only an error is logged, and the counter
                        // below is still incremented.
                        contentAuthorizer?.refreshLicense(
                                licenseRefreshAsset = licenseRefreshAsset,
                                drmKeyRequest = request,
                                callback = callback
                        ) ?: logger.error {"unable to refresh license due to missing content authorizer "}
                        // The count rises as soon as the refresh is launched, before that refresh
                        // coroutine has finished.
                        currentErrorCount++
                    } else {
                        currentErrorCount = 0
                        callback.complete(null, Error(66053, "Drm Keys fetch failed", response.value))
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun ContentAuthorizer.refreshLicense(
            licenseRefreshAsset: LicenseRefreshAsset,
            drmKeyRequest: DRMKeyRequest,
            callback: Callback<ByteArray, Error>
    ) {
            // A successful refresh re-enters fetchDRMKeys with the new licenseUrl and the same
            // request data. A failed one reports error 131589, using the internal error code when
            // there is one and the top-level errorCode otherwise.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                when (val licenseRefreshResult: Result<LicenseRefreshResponse, Error> = licenseRefresh(licenseRefreshAsset, emptyMap())) {
                    is Result.Success -> {
                        logger.trace {"obtained refreshed license"}
                        fetchDRMKeys(drmKeyRequest.copy(defaultLicenseURL = licenseRefreshResult.value.licenseUrl), callback)
                    }
                    is Result.Failure -> {
                        logger.error {"failed to get refreshed license"}
                        val internalError = licenseRefreshResult.value.internalError
                        callback.complete(null, Error(131589, "Internal Error Code: ${internalError?.errorCode ?: licenseRefreshResult.value.errorCode} Internal error message: ${licenseRefreshResult.value.errorMessage}", "Got a failure response from licenseRefresh API", licenseRefreshResult.value.internalError))
                    }
                }

        }
    }

    /**
     * For example, "abc" becomes "Bearer abc".
     */
    private fun String.toBearerAuthorizationHeader(): String = "$HTTP_HEADER_BEARER_AUTH_PREFIX $this"
}
