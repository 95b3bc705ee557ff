/*
 * Holds one video entry from the creator auto-suggestion JSON, read by Gson through reflection on
 * fields. Each property is nullable and defaults to null, so a key missing from the payload stays
 * null instead of failing. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor for Gson to use.
 */
package com.miriria.data.network.dto.creator.autoSuggestion

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AutoSuggestionVideoItemDto(
    @field:JsonKey(value = "_id") val id: String? = null,
    @field:JsonKey(value ="videoId") val videoId: String? = null,
    @field:JsonKey(value ="title") val title: String? = null,
    @field:JsonKey(value ="s3Url") val s3Url: String? = null,
    @field:JsonKey(value ="description") val description: String? = null,
    @field:JsonKey(value ="soundUrl") val soundUrl: String? = null,
    @field:JsonKey(value ="categoryName") val categoryName: String? = null,
    @field:JsonKey(value ="userId") val userId: String? = null,
    @field:JsonKey(value ="categoryId") val categoryId: String? = null,
    @field:JsonKey(value ="status") val status: String? = null,
    @field:JsonKey(value ="type") val type: String? = null,
    @field:JsonKey(value ="viewsCount") val viewsCount: String? = null,
    @field:JsonKey(value ="commentCount") val commentCount: String? = null,
    @field:JsonKey(value ="likeCount") val likeCount: String? = null,
    @field:JsonKey(value ="visibility") val visibility: String? = null,
    @field:JsonKey(value ="videoOwnerName") val videoOwnerName: String? = null,
    @field:JsonKey(value ="topicId") val topicId: String? = null,
    @field:JsonKey(value ="topicCreatedAt") val topicCreatedAt: String? = null,
    @field:JsonKey(value ="thumbnailUrl") val thumbnailUrl: String? = null,
    @field:JsonKey(value ="createdAt") val createdAt: String? = null,
    @field:JsonKey(value ="updatedAt") val updatedAt: String? = null,
    @field:JsonKey(value ="duration") val duration: Int? = null,
    @field:JsonKey(value ="videoUrls") val videoUrls: List<String>? = null,
    @field:JsonKey(value ="thumbnailUrls") val thumbnailUrls: List<String>? = null,
)
