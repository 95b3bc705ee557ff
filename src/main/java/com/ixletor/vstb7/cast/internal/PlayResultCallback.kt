package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of playing media.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class PlayResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the play operation. If the play operation is successful, it notifies the listener with event 103.
     * If the play operation fails, it logs the remote media client call status and calls the onError method of the listener with the appropriate error.
     *
     * @param result The result of the play operation.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Unlike pause, a successful play notifies the listener with event 103.
        if (result.status.isSuccess) {
            adapter.listener.onEvent(103)
        } else {
            // Failure is logged before the listener hears of it.
            adapter.logRemoteMediaClientCallStatus(result)
            // Falls back to fixed text when the receiver gives no status message.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "play call failed"))
        }
    }

    /**
     * Overriding the onResult method from ResultCallback interface to handle the result of the play operation.
     * This method delegates to the handleResult method for processing the result.
     *
     * @param result The result of the play operation.
     */
    override fun onResult(result: R) {
        // The cast throws unless the result is a MediaChannelResult.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
