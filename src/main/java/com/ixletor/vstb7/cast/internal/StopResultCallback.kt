package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of stopping media playback.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class StopResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of stopping media playback. It always logs the remote media client call status.
     * If the stop operation is successful, it notifies the listener with event 101. If the stop operation
     * fails, it calls the onError method of the listener with an appropriate error.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Logged before the branch, so stop records its status on success too, unlike the other
        // callbacks.
        adapter.logRemoteMediaClientCallStatus(result)
        if (result.status.isSuccess) {
            // Success sends event 101, the same event the track request callback sends.
            adapter.listener.onEvent(101)
        } else {
            // A missing status message falls back to fixed text naming the stop call.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "stop call failed"))
        }
    }

    /**
     * Overridden onResult method from the ResultCallback interface. It delegates the handling of the result to the handleResult method.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    override fun onResult(result: R) {
        // Throws if the result is not a MediaChannelResult.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
