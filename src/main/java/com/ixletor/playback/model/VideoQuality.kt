/*
 * Describes a selectable video quality by id, label and bit rate.
 */
package com.ixletor.playback.model

data class VideoQuality(
        val id: Int,
        val displayName: String,
        val bitRateValue: Int
)
