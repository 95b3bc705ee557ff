/*
 * Describes one rail entry as a data class that nests a Profile alongside category, challenge,
 * hashtag and video objects; playCount and duration are strings while the other counts are Int.
 */
package com.miriria.domain.entities.curation

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo

/**
 * The var fields can be reassigned after construction, which changes equals and hashCode; topicId
 * and userId have no defaults, so every constructor call must pass them.
 */
@Keep
data class RailItem(
    val assetId: String,
    val bannerUrl: String,
    val category: Category,
    val challenge: Challenge,
    val contentType: String,
    val description: String,
    val displayName: String,
    val duration: String,
    val firstName: String,
    val followers: Int,
    val hashtag: HashtagInfo,
    val id: String,
    val lastName: String,
    val likeCount: Int,
    val ordering: Int,
    val playCount: String,
    val pristineImage: String,
    val profile: Profile,
    val thumbnail: String,
    val url: String,
    val video: VideoInfo,
    val viewCount: Int,
    val commentCount: Int,
    val videoCount: Int,
    var products: List<Product> = emptyList(),
    var shoppable: Boolean = false,
    var topicId: String,
    var userId: String,
    var contentUrl: List<ContentUrl> = emptyList(),
    val verified: Boolean = false
)
