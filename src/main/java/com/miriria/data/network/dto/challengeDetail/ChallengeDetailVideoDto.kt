/*
 * Holds one video from a challenge detail response, as Gson parses it from JSON. Each property is
 * bound to its JSON key by SerializedName, and nested objects and lists are parsed into their own
 * DTO types. Every parameter defaults to null, so a key missing from the JSON leaves its property
 * null. No conversion is done here: a time such as createdAt stays a string, beside its separate
 * Long timestamp.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, since Gson reads and sets its
 * fields by reflection. A property name can differ from its key: "_id" fills id and "contentUrls"
 * fills contentUrlDto. So a property can be renamed safely, but each SerializedName string must
 * match the server's key exactly, spelling included, or that field stays null.
 */
@Keep
data class ChallengeDetailVideoDto(
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("commentCount") val commentCount: Int? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("createdTimestamp") val createdTimestamp: Long? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("hashtagTitles") val hashtagTitles: List<String>? = null,
    @SerializedName("hashtags") val hashtags: List<ChallengeDetailHashtagDto>? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("likeCount") val likeCount: Int? = null,
    @SerializedName("mannualModerationStatus") val mannualModerationStatus: String? = null,
    @SerializedName("moderationJobId") val moderationJobId: Int? = null,
    @SerializedName("moderationJobTimestamp") val moderationJobTimestamp: Long? = null,
    @SerializedName("raws3Url") val raws3Url: String? = null,
    @SerializedName("s3Url") val s3Url: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("thumbnailUrls") val thumbnailUrls: List<String>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("topicCreatedAt") val topicCreatedAt: String? = null,
    @SerializedName("topicId") val topicId: String? = null,
    @SerializedName("transcodingJobId") val transcodingJobId: String? = null,
    @SerializedName("transcodingStatus") val transcodingStatus: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("updatedTimestamp") val updatedTimestamp: Long? = null,
    @SerializedName("user") val user: ChallengeDetailUserDto? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("users") val users: List<ChallengeDetailUserListDto>? = null,
    @SerializedName("videoId") val videoId: String? = null,
    @SerializedName("videoOwnerName") val videoOwnerName: String? = null,
    @SerializedName("videoUrls") val videoUrls: List<String>? = null,
    @SerializedName("viewsCount") val viewsCount: Int? = null,
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("contentUrls") val contentUrlDto: List<ContentUrlDto>? = null,
    @SerializedName("contentType") val contentType: String? = null
)
