/*
 * Holds one video item as decoded from JSON, with each property filled from the key named in its
 * @SerializedName, or from its own name when it has none. Every property is nullable, so a key
 * that is absent or null never fails decoding and callers must handle null themselves. Hashtags,
 * tagged users, the owner, content URLs, products and posts are nested into their own DTO types.
 */
package com.miriria.data.network.curation

import com.miriria.data.network.dto.curation.UserDto

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.notification.PostsDto

import com.google.gson.annotations.SerializedName

@Keep
data class VideoDto(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("commentCount") val commentCount: Int? = null,
    @SerializedName("createdTimestamp") val createdTimestamp: Long? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("hashtags") val hashtags: List<HashtagDto>? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("likeCount") val likeCount: Int? = null,
    @SerializedName("raws3Url") val raws3Url: String? = null,
    @SerializedName("s3Url") val s3Url: String? = null,
    @SerializedName("shareCount") val shareCount: Int? = null,
    @SerializedName("soundUrl") val soundUrl: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("taggedUsers") val taggedUsers: List<UserDto>? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("thumbnailUrls") val thumbnailUrls: List<String>? = emptyList(),
    @SerializedName("title") val title: String? = null,
    @SerializedName("topicCreatedAt") val topicCreatedAt: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("topicId") val topicId: String? = null,
    @SerializedName("user") val user: UserDto? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("videoId") val videoId: String? = null,
    @SerializedName("viewsCount") val viewsCount: Int? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = null,
    @SerializedName("algo")
    val algo: String? = null,
    @SerializedName("contentUrls")
    val contentUrlDto: List<ContentUrlDto>? = null,
    @SerializedName("contentType") val contentType: String? = null,
    val shoppable: Boolean? = null,
    @SerializedName("products") val productDto: List<ProductDto>? = null,
    @SerializedName("posts") val posts: List<PostsDto>? = null,
    @SerializedName("shareThumbnail") val shareThumbnail: String? = null,
    @SerializedName("commentEnabled") val commentEnabled: Boolean? = true,
    @SerializedName("shareEnabled") val shareEnabled: Boolean? = true,
    @SerializedName("likeEnabled") val likeEnabled: Boolean? = true,
    @SerializedName("downloadEnabled") val downloadEnabled: Boolean? = true,
    @SerializedName("soundId") val soundId: String? = null,
    @SerializedName("soundName") val soundName: String? = null,
    @SerializedName("soundThumbnail") val soundThumbnail: String? = null,
    @SerializedName("repostCount") val repostCount: Int? = null,
    @SerializedName("repost") val repost: Boolean? = null,
    @SerializedName("labels") val labels: List<String>? = emptyList(),
    @SerializedName("originalVideoId") val originalVideoId: String? = null,
)
