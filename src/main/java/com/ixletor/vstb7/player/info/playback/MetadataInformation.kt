package com.ixletor.vstb7.player.info.playback

/**
 * The timed metadata frames received together.
 */
data class MetadataInformation(
    val metaTags: List<MetaTag> = emptyList()
)
