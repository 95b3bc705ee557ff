package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep

import com.miriria.data.network.api.ContentUrlDto

import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ChallengeDetailVideoDto(
    @c_2("categoryId") val categoryId: String? = null,
    @c_2("categoryName") val categoryName: String? = null,
    @c_2("commentCount") val commentCount: Int? = null,
    @c_2("createdAt") val createdAt: String? = null,
    @c_2("createdTimestamp") val createdTimestamp: Long? = null,
    @c_2("description") val description: String? = null,
    @c_2("duration") val duration: Int? = null,
    @c_2("hashtagTitles") val hashtagTitles: List<String>? = null,
    @c_2("hashtags") val hashtags: List<ChallengeDetailHashtagDto>? = null,
    @c_2("height") val height: Int? = null,
    @c_2("_id") val id: String? = null,
    @c_2("likeCount") val likeCount: Int? = null,
    @c_2("mannualModerationStatus") val mannualModerationStatus: String? = null,
    @c_2("moderationJobId") val moderationJobId: Int? = null,
    @c_2("moderationJobTimestamp") val moderationJobTimestamp: Long? = null,
    @c_2("raws3Url") val raws3Url: String? = null,
    @c_2("s3Url") val s3Url: String? = null,
    @c_2("status") val status: String? = null,
    @c_2("thumbnailUrl") val thumbnailUrl: String? = null,
    @c_2("thumbnailUrls") val thumbnailUrls: List<String>? = null,
    @c_2("title") val title: String? = null,
    @c_2("topicCreatedAt") val topicCreatedAt: String? = null,
    @c_2("topicId") val topicId: String? = null,
    @c_2("transcodingJobId") val transcodingJobId: String? = null,
    @c_2("transcodingStatus") val transcodingStatus: String? = null,
    @c_2("type") val type: String? = null,
    @c_2("updatedAt") val updatedAt: String? = null,
    @c_2("updatedTimestamp") val updatedTimestamp: Long? = null,
    @c_2("user") val user: ChallengeDetailUserDto? = null,
    @c_2("userId") val userId: String? = null,
    @c_2("users") val users: List<ChallengeDetailUserListDto>? = null,
    @c_2("videoId") val videoId: String? = null,
    @c_2("videoOwnerName") val videoOwnerName: String? = null,
    @c_2("videoUrls") val videoUrls: List<String>? = null,
    @c_2("viewsCount") val viewsCount: Int? = null,
    @c_2("visibility") val visibility: String? = null,
    @c_2("width") val width: Int? = null,
    @c_2("contentUrls") val contentUrlDto: List<ContentUrlDto>? = null,
    @c_2("contentType") val contentType: String? = null
)
