/*
 * Holds one video record parsed by Gson, with each property bound to a JSON key through
 * @SerializedName, such as "_id" into id. The richer parts nest ContentUrlDto, HashtagDto and
 * UserDto for content URLs, hashtags, tagged users and the uploader. Every property is nullable,
 * so readers must null-check each field, including the lists, whose empty-list defaults hold only
 * when the Kotlin constructor runs.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FreshArrivalVideoDto(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("contentUrls")
    val contentUrls: List<ContentUrlDto>? = listOf(),
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = listOf(),
    @SerializedName("hashtags")
    val hashtags: List<HashtagDto>? = listOf(),
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("s3Url")
    val s3Url: String? = null,
    @SerializedName("soundUrl")
    val soundUrl: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("taggedUsers")
    val taggedUsers: List<UserDto>? = listOf(),
    @SerializedName("thumbnailUrls")
    val thumbnailUrls: List<String>? = listOf(),
    @SerializedName("videoUrls")
    val videoUrls: List<String>? = listOf(),
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topicId")
    val topicId: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("user")
    val user: UserDto? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("viewsCount")
    val viewsCount: Int? = null,
    @SerializedName("width")
    val width: Int? = null
)
