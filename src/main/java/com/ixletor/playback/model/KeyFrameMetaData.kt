/*
 * Immutable value holding a key-frame image URL with grid dimensions, thumbnail size and
 * frequency.
 */
package com.ixletor.playback.model

data class KeyFrameMetaData(
    val keyFrameUrl: String,
    val noOfColumns: Int,
    val noOfRows: Int,
    val thumbnailHeight: Int,
    val thumbnailWidth: Int,
    val frequency: Long
)
