/*
 * Carries one hashtag suggestion as the server returns it, with every field nullable and
 * defaulting to null, so a partial JSON object still deserializes. Dates and timestamps stay raw
 * strings; nothing here parses them.
 */
package com.miriria.data.network.dto.creator.autoSuggestion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, which
 * Gson uses, so keys missing from the JSON keep these null defaults.
 */
@Keep
data class AutoSuggestionHashtagItemDto(

    @JsonKey("status")
    val status: String? = null,
    @JsonKey("videoCount")
    val videoCount: Int? = null,
    @JsonKey("createdBy")
    val createdBy: String? = null,
    @JsonKey("backgroundImage")
    val backgroundImage: String? = null,
    @JsonKey("bannerImage")
    val bannerImage: String? = null,
    @JsonKey("image")
    val image: String? = null,
    @JsonKey("description")
    val description: String? = null,
    @JsonKey("title")
    val title: String? = null,
    @JsonKey("_id")
    val id: String? = null,

    @JsonKey("hashtagId")
    val hashtagId: String? = null,

    @JsonKey("createdAt")
    val createdAt: String? = null,

    @JsonKey("updatedAt")
    val updatedAt: String? = null,

    @JsonKey("createdTimestamp")
    val createdTimestamp: String? = null,

    @JsonKey("updatedTimestamp")
    val updatedTimestamp: String? = null,

    @JsonKey("isChallenge")
    val isChallenge: Int? = null,

    @JsonKey("startDate")
    val startDate: String? = null,

    @JsonKey("endDate")
    val endDate: String? = null
)
