package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * Thumbnail sprite sheets of a content: file name, sprite suffixes and the grid of each sheet.
 */
@JsonClass(generateAdapter = true)
data class KeyframeMetadata(
    val genericName: String? = null,
    val spriteSuffixes: MutableList<String>,
    val thumbnailFrequency: Int,
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val numberOfRows: Int,
    val numberOfColumns: Int
)
