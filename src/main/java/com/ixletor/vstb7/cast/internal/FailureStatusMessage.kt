package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Logs a failure status message for a MediaChannelResult including the status code.
 */
internal class FailureStatusMessage(private val result: RemoteMediaClient.MediaChannelResult) : () -> String {
    /**
     * Returns the failure status message with the specific status code.
     */
    override fun invoke(): String {
        // The status code is read when invoke runs; the status message itself is left out.
        return "Failed with status code: ${result.status.statusCode}"
    }
}
