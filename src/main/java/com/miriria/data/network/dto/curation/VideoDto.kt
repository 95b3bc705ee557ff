/*
 * Holds one video item as read from JSON by Gson, with nested hashtag, user and content-URL
 * records. Each property maps one JSON key through its SerializedName, so the Kotlin name can
 * differ from the key, as "_id" becomes id and "contentUrls" becomes contentUrlDto. All properties
 * are nullable, so any key may be absent or null without the parse failing.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from removing or renaming this class and its members, which Gson
 * finds by reflection. Every parameter has a default, so Kotlin also builds a no-argument
 * constructor. Gson can use it, and then a missing thumbnailUrls or videoUrls key stays an empty
 * list. A key sent as JSON null still sets null.
 */
@Keep
data class VideoDto(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("createdTimestamp")
    val createdTimestamp: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("hashtags")
    val hashtags: List<HashtagDto>? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("raws3Url")
    val raws3Url: String? = null,
    @SerializedName("s3Url")
    val s3Url: String? = null,
    @SerializedName("shareCount")
    val shareCount: Int? = null,
    @SerializedName("soundUrl")
    val soundUrl: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("taggedUsers")
    val taggedUsers: List<UserDto>? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("thumbnailUrls")
    val thumbnailUrls: List<String>? = emptyList(),
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topicCreatedAt")
    val topicCreatedAt: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("topicId")
    val topicId: String? = null,
    @SerializedName("user")
    val user: UserDto? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("videoUrls")
    val videoUrls: List<String>? = emptyList(),
    @SerializedName("viewsCount")
    val viewsCount: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = null,
    @SerializedName("algo")
    val algo: String? = null,
    @SerializedName("contentUrls")
    val contentUrlDto: List<ContentUrlDto>? = null,
    @SerializedName("contentType")
    val contentType : String? = null
)
