/*
 * Holds one challenge record as read from a JSON response. Gson maps each key named in the aliased
 * SerializedName annotation onto a constructor property. Nested lists use ContentUrlDto,
 * HashtagDto, UserDto and VideoDto for their elements, so parsing a challenge also parses its
 * videos, hashtags and users. Every property is nullable and defaults to null, so a payload may
 * leave out any key.
 */
package com.miriria.data.network.curation

import com.miriria.data.network.dto.curation.UserDto

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Keep stops code shrinking from removing or renaming the class that Gson fills by reflection.
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and missing keys
 * stay null; for example {"_id":"a"} gives id "a" and null everywhere else. topicId is an Int,
 * unlike the String ids, so its JSON value must be numeric.
 */
@Keep
data class ChallengeDto(
    @JsonName("_id") val id: String? = null,
    @JsonName("categoryId") val categoryId: String? = null,
    @JsonName("categoryName") val categoryName: String? = null,
    @JsonName("commentCount") val commentCount: Int? = null,
    @JsonName("contentType") val contentType: String? = null,
    @JsonName("contentUrl") val contentUrl: List<ContentUrlDto>? = null,
    @JsonName("createdAt") val createdAt: String? = null,
    @JsonName("description") val description: String? = null,
    @JsonName("downloadUrl") val downloadUrl: String? = null,
    @JsonName("duration") val duration: Int? = null,
    @JsonName("hashtagTitles") val hashtagTitles: List<String>? = null,
    @JsonName("hashtags") val hashtags: List<HashtagDto>? = null,
    @JsonName("height") val height: Int? = null,
    @JsonName("likeCount") val likeCount: Int? = null,
    @JsonName("s3Url") val s3Url: String? = null,
    @JsonName("shareCount") val shareCount: Int? = null,
    @JsonName("soundUrl") val soundUrl: String? = null,
    @JsonName("status") val status: String? = null,
    @JsonName("taggedUsers") val taggedUsers: List<UserDto>? = null,
    @JsonName("thumbnailUrl") val thumbnailUrl: String? = null,
    @JsonName("thumbnailUrls") val thumbnailUrls: List<String>? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("topicCreatedAt") val topicCreatedAt: String? = null,
    @JsonName("topicId") val topicId: Int? = null,
    @JsonName("type") val type: String? = null,
    @JsonName("user") val user: UserDto? = null,
    @JsonName("userId") val userId: String? = null,
    @JsonName("videoId") val videoId: String? = null,
    @JsonName("videoOwnerName") val videoOwnerName: String? = null,
    @JsonName("videoUrls") val videoUrls: List<String>? = null,
    @JsonName("viewsCount") val viewsCount: Int? = null,
    @JsonName("visibility") val visibility: String? = null,
    @JsonName("width") val width: Int? = null,
    @JsonName("videos") val videos: List<VideoDto>? = null,
    @JsonName("backgroundImage") val backgroundImage: String? = null,
    @JsonName("hashtagId") val hashtagId: String? = null,
    @JsonName("videoCount") val videoCount: Int? = null
)
