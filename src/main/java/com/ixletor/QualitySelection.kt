/*
 * Pairs a quality selection type label with a bitrate.
 */
package com.ixletor

class QualitySelection(
    val qualitySelectionType: String,
    val qualityBitRate: Int
)
