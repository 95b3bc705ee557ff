package com.ixletor.vstb7.util

import kotlin.ranges.LongRange as i_2

/**
 * Pairs a thumbnail URL with an i_2 value. Equality compares both.
 */
data class WebVTTThumbnailMetadata(val thumbnailTimeRange: i_2, val thumbnailURL: String)
