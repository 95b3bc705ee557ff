package com.ixletor.vstb7.util

/**
 * Pairs a thumbnail URL with a LongRange value. Equality compares both.
 */
data class WebVTTThumbnailMetadata(val thumbnailTimeRange: LongRange, val thumbnailURL: String)
