/*
 * Holds one hashtag record as Gson reads it from JSON, with each property bound to its key by the
 * field-level SerializedName. All properties are nullable with null defaults, so missing keys stay
 * null.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashtagDto(
    @field:SerializedName("hashtagId") val hashtagId: String? = null,
    @field:SerializedName("isChallenge") val isChallenge: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("backgroundImage") val backgroundImage: String? = null,
    @field:SerializedName("bannerImage") val bannerImage: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("createdBy") val createdBy: String? = null,
    @field:SerializedName("createdTimestamp") val createdTimestamp: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("updatedAt") val updatedAt: String? = null,
    @field:SerializedName("updatedTimestamp") val updatedTimestamp: String? = null,
    @field:SerializedName("videoCount") val videoCount: Int? = null
)
