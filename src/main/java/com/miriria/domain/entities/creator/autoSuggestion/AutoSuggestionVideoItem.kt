package com.miriria.domain.entities.creator.autoSuggestion

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields. Counts and
 * timestamps are held as strings, and duration is the only Int. The two URL lists default to
 * empty, so callers may omit them.
 */
@Keep
data class AutoSuggestionVideoItem(
    val id: String,
    val videoId: String,
    val title: String,
    val s3Url: String,
    val description: String,
    val soundUrl: String,
    val categoryName: String,
    val userId: String,
    val categoryId: String,
    val status: String,
    val type: String,
    val viewsCount: String,
    val commentCount: String,
    val likeCount: String,
    val visibility: String,
    val videoOwnerName: String,
    val topicId: String,
    val topicCreatedAt: String,
    val thumbnailUrl: String,
    val createdAt: String,
    val updatedAt: String,
    val duration: Int,
    val videoUrls: List<String> = emptyList(),
    val thumbnailUrls: List<String> = emptyList()
)
