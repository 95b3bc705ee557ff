/*
 * Holds one video record as an immutable value: its identifiers, media URLs and dimensions,
 * engagement counts, moderation and transcoding status, owner and tagged users, and hashtags; as a
 * data class it gets value-based equality and copy.
 */
package com.miriria.domain.entities.discover.challenges

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so field names
 * stay as declared at run time.
 */
@Keep
data class Video(
    val id: String,
    val categoryId :String,
    val categoryName :String,
    val commentCount: Int,
    val createdAt: String,
    val description: String,
    val duration: String,
    val hashtagTitles: List<String>,
    val hashtags: List<Hashtag>,
    val height: Int,
    val likeCount: Int,
    val manualModerationStatus: String,
    val moderationJobId: Int,
    val moderationJobTimestamp: Long,
    val s3Url: String,
    val soundUrl: String,
    val status: String,
    val taggedUsers: List<TaggedUser>,
    val thumbnailUrl: String,
    val thumbnailUrls: List<String>,
    val title: String,
    val topicCreatedAt: String,
    val topicId: String,
    val transcodingJobId: String,
    val transcodingStatus: String,
    val type: String,
    val updatedAt: String,
    val updatedTimestamp: Long,
    val user: User,
    val userId: String,
    val videoId: String,
    val videoOwnerName: String,
    val videoUrls: List<String>,
    val viewsCount: Int,
    val visibility: String,
    val width: Int
)
