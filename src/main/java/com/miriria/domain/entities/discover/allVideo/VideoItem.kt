/*
 * Holds one video record as a Kotlin data class: identifiers, text, URLs, view, comment and like
 * counts, a duration, timestamps kept as strings, the owner, tagged users, hashtags and products.
 * The tag lists default to empty, and the last five fields are mutable with defaults, so they can
 * be set after the item is built.
 */
package com.miriria.domain.entities.discover.allVideo

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo

/**
 * Keep stops code shrinking from removing or renaming this class. Every constructor field,
 * including the mutable ones, takes part in equals, hashCode and copy, so changing one changes the
 * item's equality and hash.
 */
@Keep
data class VideoItem(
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
    val viewsCount: Int,
    val commentCount: Int,
    val likeCount: Int,
    val visibility: String,
    val videoOwnerName: String,
    val topicId: String,
    val topicCreatedAt: String,
    val thumbnailUrl: String,
    val createdAt: String,
    val updatedAt: String,
    val duration: Int,
    val videoUrls: List<String>,
    val thumbnailUrls: List<String>,
    val taggedUsers: List<UserInfo> = listOf(),
    val hashtagTitles: List<String> = listOf(),
    val hashtags: List<HashtagInfo> = listOf(),
    val user: UserInfo,
    var contentUrl: List<ContentUrl> = listOf(),
    var contentType: String = "",
    var isVideoLike: Boolean = false,
    var products: List<Product> = listOf(),
    var shoppable: Boolean = false
)
