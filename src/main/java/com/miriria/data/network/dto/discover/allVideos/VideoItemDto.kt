/*
 * Holds one video entry as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName annotation rather than to its Kotlin name, so "_id" fills id, "contentUrls" fills
 * contentUrlDto and "products" fills productDto. It carries identifiers, text, counts, media URLs,
 * feature flags, sound and repost data, and nested user, hashtag, product and content URL objects.
 * Most properties are nullable and default to null, so a key missing from the payload reads as
 * null. Only duration (0), videoUrls and thumbnailUrls (both empty lists) default to non-null
 * values.
 */
package com.miriria.data.network.dto.discover.allVideos

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto
import com.miriria.data.network.dto.feed.HashtagsDto
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.curation.UserDto

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can build the object through it, which lets keys absent from the JSON keep these defaults.
 * An explicit JSON null, however, is set by reflection and replaces the default even on non-null
 * types such as videoUrls. Keep stops shrinking from stripping the class or its members. Renaming
 * a property leaves parsing unchanged, but editing a SerializedName string changes which JSON key
 * is read.
 */
@Keep
data class VideoItemDto(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("videoId")
    val videoId: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("s3Url")
    val s3Url: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("soundUrl")
    val soundUrl: String? = null,

    @SerializedName("categoryName")
    val categoryName: String? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("categoryId")
    val categoryId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("viewsCount")
    val viewsCount: Int? = null,

    @SerializedName("commentCount")
    val commentCount: Int? = null,

    @SerializedName("likeCount")
    val likeCount: Int? = null,

    @SerializedName("visibility")
    val visibility: String? = null,

    @SerializedName("videoOwnerName")
    val videoOwnerName: String? = null,

    @SerializedName("topicId")
    val topicId: String? = null,

    @SerializedName("topicCreatedAt")
    val topicCreatedAt: String? = null,

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("duration")
    val duration: Int = 0,

    @SerializedName("videoUrls")
    val videoUrls: List<String> = emptyList(),

    @SerializedName("thumbnailUrls")
    val thumbnailUrls: List<String> = emptyList(),

    @SerializedName("taggedUsers")
    val taggedUsers: List<UserDto>? = null,

    @SerializedName("hashtags")
    val hashtags: List<HashtagsDto>? = null,

    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = null,

    @SerializedName("user")
    val user: UserDto? = null,

    @SerializedName("contentUrls")
    val contentUrlDto: List<ContentUrlDto>? = null,

    @SerializedName("contentType")
    val contentType: String? = null,

    @SerializedName("shoppable")
    val shoppable: Boolean? = null,

    @SerializedName("products")
    val productDto: List<ProductDto>? = null,

    @SerializedName("shareThumbnail")
    val shareThumbnail: String? = null,
    @SerializedName("labels")
    val labels: List<String>? = null,
    @SerializedName("commentEnabled")
    val commentEnabled: Boolean? = null,
    @SerializedName("likeEnabled")
    val likeEnabled: Boolean? = null,
    @SerializedName("shareEnabled")
    val shareEnabled: Boolean? = null,
    @SerializedName("downloadEnabled")
    val downloadEnabled: Boolean? = null,
    @SerializedName("soundId")
    val soundId: String? = null,
    @SerializedName("soundName")
    val soundName: String? = null,
    @SerializedName("soundThumbnail")
    val soundThumbnail: String? = null,
    @SerializedName("repostCount")
    val repostCount: Int? = null,
    @SerializedName("repost")
    val repost: Boolean? = null,
    @SerializedName("originalVideoId")
    val originalVideoId: String? = null,
)
