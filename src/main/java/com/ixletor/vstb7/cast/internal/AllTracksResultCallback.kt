package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/**
 * Callback for handling the result of a track related request to the receiver.
 *
 * @property adapter CastPlayerAdapter to handle the result.
 */
internal class AllTracksResultCallback<R : Result>(private val adapter: CastPlayerAdapter) : ResultCallback<R> {
    /**
     * Handles the result of the request. If the status is successful,
     * it notifies the listener with event 101 and retrieves all available tracks
     * from the receiver. Otherwise, it logs the remote media client call status.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    private fun handleResult(result: RemoteMediaClient.MediaChannelResult) {
        // Only success sends the event and a fresh read of tracks; failure is logged but never
        // passed to onError.
        if (result.status.isSuccess) {
            adapter.listener.onEvent(101)
            // Runs after the event is sent, so the listener hears of success before tracks are
            // read again.
            adapter.getAllAvailableTracksFromReceiver()
        } else {
            adapter.logRemoteMediaClientCallStatus(result)
        }
    }

    /**
     * Overriding the onResult method from ResultCallback interface to handle the result of the request.
     * This method delegates to the handleResult method for processing the result.
     *
     * @param result MediaChannelResult containing information about the result.
     */
    override fun onResult(result: R) {
        // R must be a MediaChannelResult at runtime, or this cast throws.
        handleResult(result as RemoteMediaClient.MediaChannelResult)
    }
}
