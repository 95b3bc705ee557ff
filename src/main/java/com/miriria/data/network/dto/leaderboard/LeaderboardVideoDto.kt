/*
 * Holds one video entry from a leaderboard JSON response as Gson reads it, with each property
 * bound to a JSON key by the aliased SerializedName annotation. Nested objects go into the
 * leaderboard hashtag, tagged-user and user DTOs, and lists of strings go into plain lists. The
 * class does no parsing or checks of its own.
 */
package com.miriria.data.network.dto.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson finds
 * through reflection. Every parameter is nullable and defaults to null, so Kotlin also generates a
 * no-argument constructor. Any key missing from the JSON, or sent as null, therefore leaves its
 * property null. The key "_id" is read into the property id.
 */
@Keep
data class LeaderboardVideoDto(
    @JsonField("categoryId") val categoryId: String? = null,
    @JsonField("categoryName") val categoryName: String? = null,
    @JsonField("commentCount") val commentCount: Int? = null,
    @JsonField("createdAt") val createdAt: String? = null,
    @JsonField("createdTimestamp") val createdTimestamp: Long? = null,
    @JsonField("description") val description: String? = null,
    @JsonField("duration") val duration: Int? = null,
    @JsonField("hashtagTitles") val hashtagTitles: List<String>? = null,
    @JsonField("hashtags") val hashtags: List<LeaderboardHashtagDto>? = null,
    @JsonField("height") val height: Int? = null,
    @JsonField("_id") val id: String? = null,
    @JsonField("likeCount") val likeCount: Int? = null,
    @JsonField("mannualModerationStatus") val mannualModerationStatus: String? = null,
    @JsonField("moderationJobId") val moderationJobId: Int? = null,
    @JsonField("moderationJobTimestamp") val moderationJobTimestamp: Long? = null,
    @JsonField("raws3Url") val raws3Url: String? = null,
    @JsonField("s3Url") val s3Url: String? = null,
    @JsonField("soundUrl") val soundUrl: String? = null,
    @JsonField("status") val status: String? = null,
    @JsonField("taggedUsers") val taggedUsers: List<LeaderBoardTaggedUserDto>? = null,
    @JsonField("thumbnailUrl") val thumbnailUrl: String? = null,
    @JsonField("thumbnailUrls") val thumbnailUrls: List<String>? = null,
    @JsonField("title") val title: String? = null,
    @JsonField("topicCreatedAt") val topicCreatedAt: String? = null,
    @JsonField("topicId") val topicId: String? = null,
    @JsonField("transcodingJobId") val transcodingJobId: String? = null,
    @JsonField("transcodingStatus") val transcodingStatus: String? = null,
    @JsonField("type") val type: String? = null,
    @JsonField("updatedAt") val updatedAt: String? = null,
    @JsonField("updatedTimestamp") val updatedTimestamp: Long? = null,
    @JsonField("user") val user: LeaderboardUserDto? = null,
    @JsonField("userId") val userId: String? = null,
    @JsonField("videoId") val videoId: String? = null,
    @JsonField("videoOwnerName") val videoOwnerName: String? = null,
    @JsonField("videoUrls") val videoUrls: List<String>? = null,
    @JsonField("viewsCount") val viewsCount: Int? = null,
    @JsonField("visibility") val visibility: String? = null,
    @JsonField("width") val width: Int? = null
)
