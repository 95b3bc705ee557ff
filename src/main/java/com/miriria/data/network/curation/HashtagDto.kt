/*
 * Maps one hashtag JSON object through Gson into fifteen nullable fields, each left null when its
 * key is missing from the payload.
 */
package com.miriria.data.network.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * isChallenge is read as an Int, not a Boolean, so callers compare numbers. Both the created and
 * updated times arrive as plain strings and are not parsed here. "_id" is kept apart from
 * hashtagId.
 */
@Keep
data class HashtagDto(
    @JsonName("hashtagId")
    val hashtagId: String? = null,

    @JsonName("isChallenge")
    val isChallenge: Int? = null,

    @JsonName("title")
    val title: String? = null,

    @JsonName("_id")
    val id: String? = null,

    @JsonName("backgroundImage")
    val backgroundImage: String? = null,

    @JsonName("bannerImage")
    val bannerImage: String? = null,

    @JsonName("createdAt")
    val createdAt: String? = null,

    @JsonName("createdBy")
    val createdBy: String? = null,

    @JsonName("createdTimestamp")
    val createdTimestamp: String? = null,

    @JsonName("description")
    val description: String? = null,

    @JsonName("image")
    val image: String? = null,

    @JsonName("status")
    val status: String? = null,

    @JsonName("updatedAt")
    val updatedAt: String? = null,

    @JsonName("updatedTimestamp")
    val updatedTimestamp: String? = null,

    @JsonName("videoCount")
    val videoCount: Int? = null
)
