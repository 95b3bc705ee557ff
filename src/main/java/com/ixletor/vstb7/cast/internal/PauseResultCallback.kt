package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of pausing media.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class PauseResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the pause operation. If the pause operation fails,
     * it logs the remote media client call status and calls the onError method of the listener with
     * the appropriate error.
     *
     * @param result The result of the pause operation.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // A successful pause sends no event; only failure is logged and reported.
        if (!result.status.isSuccess) {
            adapter.logRemoteMediaClientCallStatus(result)
            // A null status message falls back to fixed text, so the error always carries a
            // non-null message.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "pause call failed"))
        }
    }

    /**
     * Overriding the onResult method from ResultCallback interface to handle the result of the pause operation.
     * This method delegates to the handleResult method for processing the result.
     *
     * @param result The result of the pause operation.
     */
    override fun onResult(result: R) {
        // Throws ClassCastException if the result is not a MediaChannelResult.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
