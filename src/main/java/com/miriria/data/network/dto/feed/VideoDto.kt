/*
 * Holds one feed video as Gson parses it from JSON, with each property bound to its key through
 * SerializedName, imported under the alias JsonKey. Nested users, hashtags, content URLs, products
 * and posts map to their own DTO types, so one parse fills the whole tree. All properties but
 * productDto are nullable, so readers must handle absent values. A Kotlin property can be renamed
 * freely, but changing a key string breaks the mapping. For example, className comes from _class,
 * id from _id, and contentUrlDto from contentUrls.
 */
package com.miriria.data.network.dto.feed

import com.miriria.data.network.dto.curation.UserDto

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto
import com.miriria.data.network.dto.notification.PostsDto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops shrinking tools from removing or renaming these fields, which Gson reads by
 * reflection. Every constructor parameter has a default, so Kotlin emits a no-argument constructor
 * that Gson can use. A key missing from the JSON then keeps its default. That default is null for
 * most fields and an empty list for labels and productDto. It is true for commentEnabled,
 * shareEnabled, downloadEnabled and likeEnabled. A key sent as an explicit JSON null still
 * overwrites that default.
 */
@Keep
data class VideoDto(
    @JsonKey("categoryId")
    val categoryId: String? = null,
    @JsonKey("categoryName")
    val categoryName: String? = null,
    @JsonKey("labels")
    val labels: List<String>? = emptyList(),
    @JsonKey("_class")
    val className: String? = null,
    @JsonKey("commentCount")
    val commentCount: Int? = null,
    @JsonKey("createdAt")
    val createdAt: String? = null,
    @JsonKey("createdTimestamp")
    val createdTimestamp: Long? = null,
    @JsonKey("description")
    val description: String? = null,
    @JsonKey("duration")
    val duration: Int? = null,
    @JsonKey("height")
    val height: Int? = null,
    @JsonKey("_id")
    val id: String? = null,
    @JsonKey("likeCount")
    val likeCount: Int? = null,
    @JsonKey("mannualModerationStatus")
    val mannualModerationStatus: String? = null,
    @JsonKey("s3Url")
    val s3Url: String? = null,
    @JsonKey("status")
    val status: String? = null,
    @JsonKey("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @JsonKey("thumbnailUrls")
    val thumbnailUrls: List<String>? = null,
    @JsonKey("title")
    val title: String? = null,
    @JsonKey("topicCreatedAt")
    val topicCreatedAt: String? = null,
    @JsonKey("topicId")
    val topicId: String? = null,
    @JsonKey("transcodingJobId")
    val transcodingJobId: String? = null,
    @JsonKey("transcodingStatus")
    val transcodingStatus: String? = null,
    @JsonKey("type")
    val type: String? = null,
    @JsonKey("updatedAt")
    val updatedAt: String? = null,
    @JsonKey("updatedTimestamp")
    val updatedTimestamp: Long? = null,
    @JsonKey("user")
    val user: UserDto? = null,
    @JsonKey("userId")
    val userId: String? = null,
    @JsonKey("videoId")
    val videoId: String? = null,
    @JsonKey("videoOwnerName")
    val videoOwnerName: String? = null,
    @JsonKey("viewsCount")
    val viewsCount: Int? = null,
    @JsonKey("visibility")
    val visibility: String? = null,
    @JsonKey("width")
    val width: Int? = null,
    @JsonKey("taggedUsers")
    val taggedUsers: List<UserDto>? = null,
    @JsonKey("hashtags")
    val hashtags: List<HashtagsDto>? = null,
    @JsonKey("hashtagTitles")
    val hashtagTitles: List<String>? = null,
    @JsonKey("shareCount")
    val shareCount: Int? = null,
    @JsonKey("algo")
    val algo: String? = null,
    @JsonKey("contentUrls")
    val contentUrlDto: List<ContentUrlDto>? = null,
    @JsonKey("contentType")
    val contentType: String? = null,
    @JsonKey("shoppable")
    val shoppable: Boolean? = null,
    @JsonKey("products")
    val productDto: List<ProductDto> = emptyList(),
    @JsonKey("soundUrl")
    val soundUrl: String? = null,
    @JsonKey("posts")
    val posts: List<PostsDto>? = null,
    @JsonKey("shareThumbnail")
    val shareThumbnail: String? = null,
    @JsonKey("commentEnabled")
    val commentEnabled: Boolean? = true,
    @JsonKey("shareEnabled")
    val shareEnabled: Boolean? = true,
    @JsonKey("downloadEnabled")
    val downloadEnabled: Boolean? = true,
    @JsonKey("likeEnabled")
    val likeEnabled: Boolean? = true,
    @JsonKey("soundId")
    val soundId: String? = null,
    @JsonKey("soundName")
    val soundName: String? = null,
    @JsonKey("soundThumbnail")
    val soundThumbnail: String? = null,
    @JsonKey("repostCount")
    val repostCount: Int? = null,
    @JsonKey("repost")
    val repost: Boolean? = null,
    @JsonKey("originalVideoId")
    val originalVideoId: String? = null,
    @JsonKey("rank")
    val rank: Int? = null,
)
