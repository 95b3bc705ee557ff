package com.ixletor.vstb7.player.offline.model

import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * The variants to download: the video variant (by bit rate) and the audio and text variants (by
 * language).
 */
data class DownloadStreamPreference(
    val preferredVideoVariant: TrackVariantInfo = TrackVariantInfo.videoBuilder().build(),
    val preferredAudioVariants: Array<TrackVariantInfo> = emptyArray(),
    val preferredTextVariants: Array<TrackVariantInfo> = emptyArray()
)
