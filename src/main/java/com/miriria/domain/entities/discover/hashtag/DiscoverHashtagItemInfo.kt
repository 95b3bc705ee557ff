/*
 * Holds one hashtag's text, image strings, tagged videos with their count, and creation and update
 * times as plain values.
 */
package com.miriria.domain.entities.discover.hashtag

import androidx.annotation.Keep

@Keep
data class DiscoverHashtagItemInfo(
    val status: String?,
    val videoCount: Int,
    val taggedVideos: List<String>,
    val createdBy: String,
    val backgroundImage: String,
    val bannerImage: String,
    val image: String,
    val description: String,
    val title: String,
    val id: String,
    val hashtagId: String,
    val createdAt: String,
    val updatedAt: String,
    val createdTimestamp: String,
    val updatedTimestamp: String,
)
