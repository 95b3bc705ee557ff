package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.MediaError

/**
 * Logs a media error message received from the RemoteMediaClient receiver.
 *
 * @property error MediaError received from the receiver.
 */
internal class MediaErrorMessage(private val error: MediaError) : () -> String {
    /**
     * Returns a string representation of the media error received from the RemoteMediaClient receiver.
     *
     * @return The string representation of the media error received from the RemoteMediaClient receiver.
     */
    override fun invoke(): String {
        // Logs the error in its JSON form, built only when invoke runs, rather than its default
        // string form.
        return "Media error is received: ${error.toJson()}"
    }
}
