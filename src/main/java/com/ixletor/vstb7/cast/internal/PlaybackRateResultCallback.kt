package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of setting the playback rate in the cast scenario.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class PlaybackRateResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the playback rate change operation. If the operation fails, it logs the remote media client
     * call status and calls the onError method of the listener with an appropriate error.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Success sends no event; only a failure is logged and then passed to onError.
        if (!result.status.isSuccess) {
            adapter.logRemoteMediaClientCallStatus(result)
            // A null status message is replaced with fixed text naming the call.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "setPlaybackRate call failed"))
        }
    }

    /**
     * Overridden onResult method from the ResultCallback interface. It delegates the handling of the result to the handleResult method.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    override fun onResult(result: R) {
        // R must be a MediaChannelResult at runtime, or this cast throws ClassCastException.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
