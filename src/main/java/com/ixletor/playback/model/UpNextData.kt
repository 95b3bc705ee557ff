/*
 * Carries one up-next item's display data; selectedPosition is the only mutable field and can
 * change after construction.
 */
package com.ixletor.playback.model

data class UpNextData(
        val resourceId: String,
        val title: String,
        val formattedRunningTime: String,
        val longDescription: String,
        val imageUrl: String,
        val isPremium: Boolean,
        val tagName: String?,
        var selectedPosition: Int
)
