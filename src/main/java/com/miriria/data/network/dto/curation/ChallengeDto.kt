/*
 * Describes one challenge item as it arrives in network JSON, for Gson to fill by reflection. Each
 * JSON key is bound to a property through @SerializedName, so the Kotlin names may differ from the
 * wire names, as with "_id" landing in id. Nested objects and arrays are parsed into the other DTO
 * types and lists of this package. The class only holds data and has no behaviour of its own.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeDto(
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
    @SerializedName("contentUrl")
    val contentUrl: List<ContentUrlDto>? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("hashtagTitles")
    val hashtagTitles: List<String>? = null,
    @SerializedName("hashtags")
    val hashtags: List<HashtagDto>? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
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
    val thumbnailUrls: List<String>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topicCreatedAt")
    val topicCreatedAt: String? = null,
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
    @SerializedName("videos")
    val videos: List<VideoDto>? = null,
    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,
    @SerializedName("hashtagId")
    val hashtagId: String? = null,
    @SerializedName("videoCount")
    val videoCount: Int? = null
)
