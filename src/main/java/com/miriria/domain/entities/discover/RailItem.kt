/*
 * Holds one discover rail entry as a flat record. Its fields cover categories, users, sounds and
 * videos, so one type can carry entries of any kind named by type.
 */
package com.miriria.domain.entities.discover

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo

/**
 * Keep stops code shrinking from removing or renaming the class. Only products and shoppable are
 * var, so they can change after construction. Every list defaults to empty, and user must always
 * be given.
 */
@Keep
data class RailItem(
    val categoryId: String,
    val categoryName: String,
    val coverImage: String,
    val followersCount: String,
    val fullName: String,
    val userName: String,
    val profileImage: String,
    val description: String,
    val userId: String,
    val soundId: String,
    val soundUrl: String,
    val type: String,
    val follow: Boolean,
    val viewsCount: Int,
    val commentCount: Int,
    val likeCount: Int,
    val thumbnailUrl: String,
    val title: String,
    val id: String,
    val videoId: String,
    val topicId: String,
    val isLike: Boolean,
    val taggedUsers: List<UserInfo> = emptyList(),
    val hashtagTitles: List<String> = emptyList(),
    val hashtags: List<HashtagInfo> = emptyList(),
    val user: UserInfo,
    val videoUrls: List<String> = emptyList(),
    var products: List<Product> = emptyList(),
    var shoppable: Boolean = false,
    val contentUrl: List<ContentUrl> = emptyList(),
    val verified: Boolean = false,
)
