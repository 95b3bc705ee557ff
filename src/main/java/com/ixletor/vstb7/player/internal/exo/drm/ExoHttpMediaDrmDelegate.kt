/*
 * Supplies DRM licence responses to ExoPlayer by first asking an app-supplied DRMDelegate and
 * otherwise falling back to a plain HTTP licence request. executeKeyRequest builds a DRMKeyRequest
 * with scheme-specific headers and blocks the calling thread on a ConditionVariable until the
 * delegate's callback fires. It then throws any reported error or returns the bytes. Provisioning
 * goes straight to the HTTP callback.
 */
package com.ixletor.vstb7.player.internal.exo.drm

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.error.ExceptionalError
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import com.ixletor.vstb7.player.internal.exo.error.ErrorfulException

import java.util.UUID

import com.google.android.exoplayer2.upstream.HttpDataSource

import com.google.android.exoplayer2.util.ConditionVariable

import com.google.android.exoplayer2.drm.MediaDrmCallbackException

class ExoHttpMediaDrmDelegate(
    private val contentUrl: String,
    private val defaultLicenseUrl : String,
    dataSourceFactory: HttpDataSource.Factory,
    private val drmRequestDelegate: DRMDelegate,
    private val listener: PlayerAdapter.Listener? = null,
    private val httpMediaDrmCallback : HttpMediaDrmCallback = HttpMediaDrmCallback(defaultLicenseUrl, dataSourceFactory)
) : MediaDrmCallback {
    private val conditionVariable = ConditionVariable()

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        var responseBytes = ByteArray(0)
        var responseError : Error? = null
        // Closing first resets the gate, so block() waits for this request's callback even if an
        // earlier call left it open.
        conditionVariable.close()

        // A null byte array from the delegate is stored as an empty one.
        drmRequestDelegate.onKeyResponseRequired(contentUrl, toDRMKeyRequest(request, uuid)) { bytes, error ->
            responseBytes = bytes ?: ByteArray(0)
            responseError = error
            conditionVariable.open()
        }
        // There is no timeout, so if the delegate never calls back, this thread stays blocked.
        conditionVariable.block()
        responseError?.run {
            if (this is ExceptionalError) {
                val exception = internalException
                // Because this is thrown here, the listener below is not told about it.
                if (exception is MediaDrmCallbackException) {
                    // Rethrow exceptions we understand specific for retry (e.g. MediaDrmCallbackException)
                    throw exception
                }
            }
            // The listener hears only of errors that carry an inner error; any other error reaches
            // the player only as an ErrorfulException.
            if (internalError != null) {
                listener?.onError(this)
            }
            throw ErrorfulException(this)
        }

        // An empty response is treated as no answer, and the request goes to the default HTTP
        // callback.
        return responseBytes.takeIf { it.isNotEmpty() } ?: run {
            httpMediaDrmCallback.executeKeyRequest(uuid, request)
        }
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        return httpMediaDrmCallback.executeProvisionRequest(uuid, request)
    }

    private fun toDRMKeyRequest(request: ExoMediaDrm.KeyRequest, uuid: UUID) : DRMKeyRequest {
        val requestHeaders = mutableMapOf<String, String>()
        // The Content-Type depends on the scheme: PlayReady gets text/xml, ClearKey gets JSON, and
        // any other scheme gets octet-stream.
        requestHeaders["Content-Type"] = when (uuid) {
            C.PLAYREADY_UUID -> "text/xml"
            C.CLEARKEY_UUID -> "application/json"
            else -> "application/octet-stream"
        }
        if (C.PLAYREADY_UUID == uuid) {
            requestHeaders["SOAPAction"] =
                "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
        }


        // Uses defaultLicenseUrl when the key request names no server URL.
        val url = request.licenseServerUrl.ifEmpty { defaultLicenseUrl }
        return DRMKeyRequest(url, request.data, requestHeaders)
    }

}
