package com.ixletor.vstb7.player.offline;

import com.ixletor.vstb7.player.offline.model.DownloadState;

/**
 * A download of a stream kept by the {@link DownloadManager}.
 */
public interface Download {

    /** The id the download was requested with. */
    String getId();

    /** The URL of the downloaded stream. */
    String getMediaURL();

    /** Where the download stands. */
    DownloadState getState();

    /** The application data stored with the download. */
    String getMetadata();

    /** When the download expires, as the application set it. */
    long getExpiration();

    /** How much of the stream is downloaded, in percent. */
    float getProgressPercent();
}
