package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.ixletor.vstb7.error.Error

/**
 * Callback for handling the result of setting the volume on the RemoteMediaClient.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class VolumeResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the setAudioVolume operation. If the operation fails, it logs the remote media client
     * call status and calls the onError method of the listener with an appropriate error.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Success is silent; the mute path and the volume path share this callback, so both fail
        // the same way.
        if (!result.status.isSuccess) {
            adapter.logRemoteMediaClientCallStatus(result)
            // The fallback text names setAudioVolume even when the failed call was a mute.
            adapter.listener.onError(Error.create(result.status.statusCode, result.status.statusMessage ?: "setAudioVolume call failed"))
        }
    }

    /**
     * Overriding the onResult method from ResultCallback interface to handle the result of the setAudioVolume operation.
     * This method delegates to the handleResult method for processing the result.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    override fun onResult(result: R) {
        // The cast throws unless the result is a MediaChannelResult.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
