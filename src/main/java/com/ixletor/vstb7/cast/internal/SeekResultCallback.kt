package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of seeking to a position in the media.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class SeekResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the seek operation. If the seek operation is successful, it notifies the listener with event 108.
     * If the seek operation fails, it logs the remote media client call status and calls the onError method of the listener with the appropriate error.
     *
     * @param result The result of the seek operation.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Success notifies the listener with event 108; failure is logged first and then reported
        // as an error.
        if (result.status.isSuccess) {
            adapter.listener.onEvent(108)
        } else {
            adapter.logRemoteMediaClientCallStatus(result)
            // When statusMessage is null the error uses fixed text naming the seek call.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "seek call failed"))
        }
    }

    /**
     * Overriding the onResult method from ResultCallback interface to handle the result of the seek operation.
     * This method delegates to the handleResult method for processing the result.
     *
     * @param result The result of the seek operation.
     */
    override fun onResult(result: R) {
        // Any Result that is not a MediaChannelResult makes this cast throw.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
