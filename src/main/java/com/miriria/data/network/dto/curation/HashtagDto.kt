package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class HashtagDto(
    @field:c_2("hashtagId") val hashtagId: String? = null,
    @field:c_2("isChallenge") val isChallenge: Int? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("_id") val id: String? = null,
    @field:c_2("backgroundImage") val backgroundImage: String? = null,
    @field:c_2("bannerImage") val bannerImage: String? = null,
    @field:c_2("createdAt") val createdAt: String? = null,
    @field:c_2("createdBy") val createdBy: String? = null,
    @field:c_2("createdTimestamp") val createdTimestamp: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("status") val status: String? = null,
    @field:c_2("updatedAt") val updatedAt: String? = null,
    @field:c_2("updatedTimestamp") val updatedTimestamp: String? = null,
    @field:c_2("videoCount") val videoCount: Int? = null
)
