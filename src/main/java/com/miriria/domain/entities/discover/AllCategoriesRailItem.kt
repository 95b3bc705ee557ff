/*
 * Describes one video in a category rail: its sound, its view, comment and like counts, its texts
 * and media links, its owner and category ids, and its time fields.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep

/**
 * No field has a default, so every value must be supplied when an item is built.
 */
@Keep
data class AllCategoriesRailItem(
    val soundId: String,
    val soundUrl: String,
    val type: String,
    val follow: Boolean,
    val viewsCount: Int,
    val commentCount: Int,
    val likeCount: Int,
    val categoryName: String,
    val description: String,
    val thumbnailUrl: String,
    val title: String,
    val s3Url: String,
    val id: String,
    val videoId: String,
    val userId: String,
    val categoryId: String,
    val updatedAt: String,
    val createdAt: String,
    val updatedTimestamp: Long,
    val videoUrls: List<String>
)
