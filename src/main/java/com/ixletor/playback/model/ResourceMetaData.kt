/*
 * Bundles one item's titles, rating, advisory, up-next threshold, video qualities, skip entries
 * and caption options for playback.
 */
package com.ixletor.playback.model

data class ResourceMetaData (
    val contentType: String,
    val category: String,
    val title: String,
    val purchaseType: String,
    val episodeTitle: String,
    val rating: String,
    val advisory: String,
    val upNextThreshold: Float,
    val videoQualityList: List<VideoQuality>,
    val skipMetadata: List<SkipMetaData>,
    val captionOptions: CaptionOptions
)
