package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.ArrayList

/**
 * Custom callback for parsing Ads information from MediaStatus.
 */
internal class RemoteMediaClientAdsInfoCallback : RemoteMediaClient.ParseAdsInfoCallback {

    /**
     * Parses ad breaks information from the provided MediaStatus.
     */
    override fun parseAdBreaksFromMediaStatus(mediaStatus: MediaStatus): MutableList<AdBreakInfo> {
        // No media info, or no ad breaks, yields a new empty list, never null.
        return mediaStatus.mediaInfo?.adBreaks ?: ArrayList()
    }

    /**
     * Parses whether ad is currently playing from the provided MediaStatus.
     */
    override fun parseIsPlayingAdFromMediaStatus(mediaStatus: MediaStatus): Boolean {
        // Read straight from the status, with no extra parsing.
        return mediaStatus.isPlayingAd
    }
}
