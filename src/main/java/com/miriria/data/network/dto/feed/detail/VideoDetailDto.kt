/*
 * Holds one video's detail record as Gson parses it from JSON. The nested user, tagged-user,
 * hashtag, comment, product and content-URL objects are kept in their own DTO types. Every field
 * is nullable and has a default, so a payload that lacks a key still parses, and callers must
 * null-check each value before they use it. Because every constructor parameter has a default,
 * Kotlin emits a no-argument constructor that Gson can use, so keys missing from the JSON keep the
 * defaults declared here.
 */
package com.miriria.data.network.dto.feed.detail

import androidx.annotation.Keep

import com.miriria.data.network.dto.curation.ContentUrlDto
import com.miriria.data.network.dto.feed.HashtagsDto
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.curation.UserDto
import com.miriria.data.network.dto.feed.comment.CommentInfoDto

import com.google.gson.annotations.SerializedName

@Keep
data class VideoDetailDto(
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("_class")
    val className: String? = null,
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("createdTimestamp")
    val createdTimestamp: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("mannualModerationStatus")
    val mannualModerationStatus: String? = null,
    @SerializedName("raws3Url")
    val raws3Url: String? = null,
    @SerializedName("s3Url")
    val s3Url: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("thumbnailUrls")
    val thumbnailUrls: List<String>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topicCreatedAt")
    val topicCreatedAt: String? = null,
    @SerializedName("topicId")
    val topicId: String? = null,
    @SerializedName("transcodingJobId")
    val transcodingJobId: String? = null,
    @SerializedName("transcodingStatus")
    val transcodingStatus: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("updatedTimestamp")
    val updatedTimestamp: Long? = null,
    @SerializedName("user")
    val user: UserDto? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("videoOwnerName")
    val videoOwnerName: String? = null,
    @SerializedName("videoUrls")
    val videoUrls: List<String>? = null,
    @SerializedName("viewsCount")
    val viewsCount: Int? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("taggedUsers")
    val taggedUsers: List<UserDto>? = null,
    @SerializedName("hashtags")
    val hashtags: List<HashtagsDto>? = null,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = null,
    @SerializedName("posts")
    val posts: List<CommentInfoDto>? = null,
    @SerializedName("shoppable")
    val shoppable: Boolean? = null,
    @SerializedName("products")
    val productDto: List<ProductDto>? = null,
    @SerializedName("contentUrls")
    val contentUrls: List<ContentUrlDto>? = listOf(),
    @SerializedName("contentType")
    val contentType: String? = null

)
